package com.welrira.ui.activity.registration;

import android.content.DialogInterface;

import com.welrira.ui.activity.core.RegulationsInfoActivity;

/**
 * Handles the regulations dialog of the wizard: OK accepts and runs the action, Cancel closes the
 * dialog, and the link in the text opens the regulations.
 */
final class RegulationsDialogListener implements DialogInterface.OnClickListener {

    private final RegistrationWizardActivity activity;

    private final Runnable action;

    RegulationsDialogListener(final RegistrationWizardActivity activity, final Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.action.run();
        }
    }

    void openRegulations() {
        RegulationsInfoActivity.launch(this.activity, RegulationsInfoActivity.Mode.EULA);
    }
}
