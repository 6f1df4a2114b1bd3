/*
 * Builds the alert dialog that explains the accounts permission, taking the title, message and
 * button labels from a PermissionDialogData. The positive button reports the permission as
 * granted. The negative button, or cancelling, including a touch outside, asks for a rationale
 * through the RegistrationController behind viewModel.listener.
 */
package app.registration2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import app.dialogs.BaseDialogFragment;
import app.ui3.CompatAlertBuilder;
import app.util.ViewUtils;

public final class PermissionExplanationDialog extends BaseDialogFragment {

    public PermissionDialogData viewModel;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        ((RegistrationController) viewModel.listener).onRationaleRequired("android.permission.GET_ACCOUNTS");
    }

    @Override
    public void onAttach(Context context) {
        // ViewUtils.inject runs before super.onAttach; viewModel is read without a null check in
        // onCreateDialog and onCancel, so it must be assigned before either runs.
        ViewUtils.inject(this);
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new CompatAlertBuilder(getContext())
                .setTitle(viewModel.title)
                .setMessage(viewModel.brandedMessage)
                .setPositiveButton(
                        viewModel.iconResId,
                        new ButtonClickListener(0, this))
                .setNegativeButton(
                        viewModel.textResId,
                        new ButtonClickListener(1, this))
                .create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
