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

import kotlin.Metadata;


@Metadata(d1 = "\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \r2\u00020\u0001:\u0002\r\u000eB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J\u0012\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", d2 = {"Lcom/welrira/ui/activity/dialogs/UserConsentDialog;", "Lcom/welrira/ui/activity/dialogs/CustomDialogFragment;", "()V", "listener", "Lcom/welrira/ui/activity/dialogs/UserConsentDialog$OnUserConsentDialogActionListener;", "onAttach", "", "context", "Landroid/content/Context;", "onCreateDialog", "Landroid/app/Dialog;", "savedInstanceState", "Landroid/os/Bundle;", "Companion", "OnUserConsentDialogActionListener", "demoApp_carrierEdition"}, mv = {1, 1, 15})
public final class UserConsentDialog extends CustomDialogFragment {
    public static final UserConsentDialog.Companion Companion = new UserConsentDialog.Companion((Object) null);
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
        final UserConsentParcelable userConsent = arguments != null ? (UserConsentParcelable)arguments.getParcelable("key.user.consent") : null;

        builder.setTitle(userConsent.text);
        builder.setMessage(userConsent.token);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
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
        AlertDialog dialog = builder.create();
        return dialog;
    }

    public interface OnUserConsentDialogActionListener {
        void onUserConsentGiven(UserConsentParcelable userConsent);

        void onUserConsentRefused();
    }

    public static final class Companion {
        public Companion(Object marker) {
        }

        public final UserConsentDialog newInstance(UserConsentParcelable userConsent, String message) {
            UserConsentDialog dialog = new UserConsentDialog();
            Bundle bundle = new Bundle();
            BundleFactory.putIfNotEmpty(bundle, "key.message", message);
            bundle.putParcelable("key.user.consent", userConsent);
            dialog.setArguments(bundle);
            return dialog;
        }
    }
}
