/*
 * Tells the user that sending an SMS is needed and reports closing to the host. The companion's
 * newInstance puts an optional message in the arguments; onCreateDialog shows that message, or the
 * default string resource when it is absent, with an OK button. Closing is reported through
 * notifyClosed from the dialog's dismiss and cancel listeners, and from the fragment's own
 * onDismiss, to the listener taken from the context in onAttach.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

public final class SmsNecessityDialog extends BaseDialogFragment {
    /**
     * The single companion instance carries the factory; callers use
     * SmsNecessityDialog.companion.newInstance.
     */
    public static final Companion companion = new Companion(null);
    public SmsDialogClosedListener listener;

    public interface SmsDialogClosedListener {
        void onClosed();
    }

    public static final class Companion {
        public Companion(Object defaultConstructorMarker) {
        }

        @JvmStatic
        public final SmsNecessityDialog newInstance(String message) {
            SmsNecessityDialog smsNecessityDialog = new SmsNecessityDialog();
            // A null message leaves the arguments unset, so the dialog falls back to the default
            // text.
            if (message != null) {
                Bundle bundle = new Bundle();
                bundle.putString("arg.message", message);
                smsNecessityDialog.setArguments(bundle);
            }
            return smsNecessityDialog;
        }
    }

    /**
     * Null-safe: until onAttach has set the listener, nothing is notified.
     */
    public static final void notifyClosed(SmsNecessityDialog smsNecessityDialog) {
        SmsDialogClosedListener smsDialogClosedListener = smsNecessityDialog.listener;
        if (smsDialogClosedListener != null) {
            smsDialogClosedListener.onClosed();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must implement SmsDialogClosedListener, or this cast throws
        // ClassCastException.
        this.listener = (SmsDialogClosedListener) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        CompatAlertBuilder compatAlertBuilder = new CompatAlertBuilder(getContext());
        compatAlertBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                notifyClosed(SmsNecessityDialog.this);
            }
        });
        Bundle arguments = getArguments();
        // containsKey, and not merely non-null arguments, decides whether the given message is
        // used.
        AlertDialog create = compatAlertBuilder.setMessage(arguments != null && arguments.containsKey("arg.message") ? arguments.getString("arg.message") : getString(R.string.sms_sending_necessity)).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                notifyClosed(SmsNecessityDialog.this);
            }
        }).setPositiveButton(R.string.ok, null).create();
        // A null dialog from create() throws here instead of being returned.
        Intrinsics.checkExpressionValueIsNotNull(create, "builder\n                …                .create()");
        return create;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        SmsDialogClosedListener smsDialogClosedListener = this.listener;
        // getDialog() is null once the screen tears the dialog down (a rotation, or the screen
        // closing): the user did not close it then.
        if (smsDialogClosedListener != null && getDialog() != null) {
            if (smsDialogClosedListener != null) {
                smsDialogClosedListener.onClosed();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
