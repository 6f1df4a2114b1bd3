/*
 * Builds a non-cancelable information dialog that shows the permission-deny rationale string, with
 * an OK button that only closes it. setCancelable(false) stops the back key from closing the
 * dialog, so the key listener closes it on back-key release instead.
 */
package app.floating;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;


public final class FloatingPermissionDeniedDialog extends DialogFragment {

    @Override
    @SuppressLint({"InflateParams"})
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
        setCancelable(false);
        builder.setTitle(R.string.information);
        builder.setMessage(R.string.floating_dialog_permission_deny_rationale);
        builder.setPositiveButton(R.string.ok, null);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Dismiss when the back key is released
                if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                // dismissAllowingStateLoss avoids an exception when the back key arrives after the
                // host activity has saved its state.
                FloatingPermissionDeniedDialog.this.dismissAllowingStateLoss();
                return true;
            }
        });
        return builder.create();
    }
}
