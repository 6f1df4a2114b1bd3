package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welrira.WelriRa.R;

import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;

import kotlin.Metadata;

@Metadata(d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\u0018\0 \u00112\u00020\u0001:\u0001\u0011B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J\u0012\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J\u001e\u0010\r\u001a\u00020\u000e*\u0004\u0018\u00010\f2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\u0010\u001a\u00020\u000eH\u0002R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012", d2 = {"Lcom/welrira/ui/activity/dialogs/ConfirmationDialog;", "Lcom/welrira/ui/activity/dialogs/CustomDialogFragment;", "()V", "confirmationListener", "Lcom/welrira/ui/activity/dialogs/IConfirmationListener;", "onAttach", "", "context", "Landroid/content/Context;", "onCreateDialog", "Landroid/app/Dialog;", "savedInstanceState", "Landroid/os/Bundle;", "getString", "", "key", "default", "Companion", "mainApp_partnerEdition"}, mv = {1, 1, 15})
public final class ConfirmationDialog extends CustomDialogFragment {
    public static final ConfirmationDialog.Companion Companion = new ConfirmationDialog.Companion(null);
    public IConfirmationListener confirmationListener;
    
    public ConfirmationDialog() {
        super();
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IConfirmationListener) {
            confirmationListener = (IConfirmationListener) context;
        }
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        CompatAlertBuilder builder = new CompatAlertBuilder(getActivity());
        Bundle arguments = getArguments();
        String negative = null;
        builder.setMessage(arguments != null ? arguments.getString("message") : null);
        Bundle positiveArguments = getArguments();
        String okLabel = getString(R.string.ok);
        String positive;
        if (positiveArguments == null || !positiveArguments.containsKey("positive")
                || (positive = positiveArguments.getString("positive")) == null) {
            positive = okLabel;
        }
        builder.setPositiveButton(positive, new ButtonClickListener(0, this));
        Bundle negativeArguments = getArguments();
        if (negativeArguments != null) {
            negative = negativeArguments.getString("negative");
        }
        if (FormatUtils.isNotEmpty((CharSequence) negative)) {
            builder.setNegativeButton(negative, new ButtonClickListener(1, this));
        }
        // Dismiss when the back key is released
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (event.getAction() == 1 && keyCode == 4) {
                    ConfirmationDialog.this.dismissAllowingStateLoss();
                    return true;
                }
                return false;
            }
        });
        AlertDialog dialog = builder.create();
        return dialog;
    }
    
    public static final class Companion {

        public Companion(Object marker) {}
        
        public final ConfirmationDialog newInstance(String message, String positive, String negative) {
            ConfirmationDialog dialog = new ConfirmationDialog();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            bundle.putString("positive", positive);
            bundle.putString("negative", negative);
            dialog.setArguments(bundle);
            return dialog;
        }
    }
}
