/*
 * Dialog fragment that offers to continue via email. Its injected view model supplies the message
 * and button text resources. The positive button reports the choice to the RegistrationController
 * behind the view model's listener, and the negative button only closes the dialog.
 */
package app.registration2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import app.dialogs.BaseDialogFragment;
import app.ui3.CompatAlertBuilder;
import app.util.ViewUtils;

public final class ProposeRegistrationDialog extends BaseDialogFragment {
    public ProposeRegistrationDialogViewModel viewModel;

    public final ProposeRegistrationDialogViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs inside onAttach, and onCreateDialog later reads viewModel for every text
        // and for the listener.
        ViewUtils.inject(this);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CompatAlertBuilder builder = new CompatAlertBuilder(getContext());
        builder.setMessage(getViewModel().messageResId);
        builder.setPositiveButton(getViewModel().positiveButtonResId, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                ((RegistrationController) getViewModel().listener).onUserChoseToContinueViaEmail();
            }
        });
        builder.setNegativeButton(getViewModel().cancelButtonResId, NoOpClickListener.INSTANCE);
        return builder.create();
    }
}
