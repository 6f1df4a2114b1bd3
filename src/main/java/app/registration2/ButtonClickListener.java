/*
 * Forwards the button presses of the permission-explanation dialog to the registration controller,
 * with one listener instance per button chosen by index.
 */
package app.registration2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    // 0: positive button, 1: negative button
    public final int index;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // target must be a PermissionExplanationDialog. Its viewModel is read when the button is
        // pressed, not when the listener is made, so it may be assigned after construction. An
        // index other than 0 or 1 throws NullPointerException.
        int i = this.index;
        if (i == 0) {
            PermissionDialogData viewModel = ((PermissionExplanationDialog) this.target).viewModel;
            if (viewModel != null) {
                ((RegistrationController) viewModel.listener).onPermissionGranted("android.permission.GET_ACCOUNTS");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else if (i == 1) {
            PermissionDialogData viewModel2 = ((PermissionExplanationDialog) this.target).viewModel;
            if (viewModel2 != null) {
                ((RegistrationController) viewModel2.listener).onRationaleRequired("android.permission.GET_ACCOUNTS");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            throw null;
        }
    }

    public ButtonClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }
}
