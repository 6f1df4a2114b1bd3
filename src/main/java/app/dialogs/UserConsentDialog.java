/*
 * Asks the user a yes/no consent question for a UserConsentParcelable taken from the arguments.
 * The parcelable's text is the title and its token is the message. Yes sets accepted=true on that
 * instance and passes it to the listener. No reports a refusal. The listener is set only when the
 * attached context implements the interface, so otherwise the buttons just close the dialog.
 * Companion.newInstance builds the arguments.
 */
package app.dialogs;

import app.util.BundleFactory;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welrira.WelriRa.R;
import com.welrira.constents.UserConsentParcelable;

import app.ui3.CompatAlertBuilder;



public final class UserConsentDialog extends CustomDialogFragment {
    /**
     * A static holder for the newInstance factory. Its constructor ignores its argument.
     */
    public static final UserConsentDialog.Companion Companion = new UserConsentDialog.Companion((Object) null);
    /**
     * Stays null unless the attached context implements the listener interface, so both buttons
     * check it.
     */
    public UserConsentDialog.OnUserConsentDialogActionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UserConsentDialog.OnUserConsentDialogActionListener) {
            this.listener = (UserConsentDialog.OnUserConsentDialogActionListener)context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CompatAlertBuilder builder = new CompatAlertBuilder(this.getContext());
        Bundle arguments = this.getArguments();
        // The arguments must include "key.user.consent", because the lines below dereference the
        // result.
        final UserConsentParcelable userConsent = arguments != null ? (UserConsentParcelable)arguments.getParcelable("key.user.consent") : null;

        builder.setTitle(userConsent.text);
        builder.setMessage(userConsent.token);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                // Set before the listener is called, so onUserConsentGiven receives an object
                // already marked accepted.
                userConsent.accepted = true;
                OnUserConsentDialogActionListener listener = UserConsentDialog.this.listener;
                if (listener != null) {
                    listener.onUserConsentGiven(userConsent);
                }

            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                OnUserConsentDialogActionListener listener = UserConsentDialog.this.listener;
                if (listener != null) {
                    listener.onUserConsentRefused();
                }

            }
        });
        return builder.create();
    }

    public interface OnUserConsentDialogActionListener {
        void onUserConsentGiven(UserConsentParcelable userConsent);

        void onUserConsentRefused();
    }

    public static final class Companion {
        /**
         * The argument is ignored.
         */
        public Companion(Object marker) {
        }

        public final UserConsentDialog newInstance(UserConsentParcelable userConsent, String message) {
            UserConsentDialog dialog = new UserConsentDialog();
            Bundle bundle = new Bundle();
            // Stores the message under "key.message" through putIfNotEmpty. onCreateDialog never
            // reads that key.
            BundleFactory.putIfNotEmpty(bundle, "key.message", message);
            bundle.putParcelable("key.user.consent", userConsent);
            dialog.setArguments(bundle);
            return dialog;
        }
    }
}
