/*
 * Click handler for the nickname dialog's retry button. When the fragment's arguments hold a
 * service code to retry, it passes that code and the editor's current nickname to the fragment's
 * retry listener, then dismisses the fragment.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import com.welrira.view.NicknameEditor;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final NicknameDialog fragment;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String serviceCode = null;
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            serviceCode = arguments.getString("service.code.to.retry.arg");
        }
        // Without arguments or a stored code the retry is skipped and the click only dismisses.
        if (serviceCode != null) {
            NicknameDialog nicknameDialog = this.fragment;
            NicknameDialog.OnRetryListener onRetryListener = nicknameDialog.retryListener;
            if (onRetryListener != null) {
                NicknameEditor nicknameEditor = nicknameDialog.nicknameEditor;
                if (nicknameEditor != null) {
                    String nickname = nicknameEditor.getNickname();
                    Intrinsics.checkExpressionValueIsNotNull(nickname, "nicknameEditor.nickname");
                    onRetryListener.onRetry(serviceCode, nickname);
                } else {
                    // An unset editor or listener throws UninitializedPropertyAccessException, so
                    // the dismiss below is not reached.
                    Intrinsics.throwUninitializedPropertyAccessException("nicknameEditor");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("onRetryListener");
                throw null;
            }
        }
        // Allowing state loss avoids the IllegalStateException a plain dismiss raises after the
        // activity has saved its state.
        this.fragment.dismissAllowingStateLoss();
    }

    public RetryClickListener(NicknameDialog nicknameDialog) {
        this.fragment = nicknameDialog;
    }
}
