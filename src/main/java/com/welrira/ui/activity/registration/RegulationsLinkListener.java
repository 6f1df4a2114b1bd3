package com.welrira.ui.activity.registration;

import android.view.View;

/**
 * The link inside the regulations text: handed to the dialog's listener, which opens the
 * regulations.
 */
final class RegulationsLinkListener implements View.OnClickListener {

    private final RegulationsDialogListener listener;

    RegulationsLinkListener(final RegistrationWizardActivity activity, final RegulationsDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        this.listener.openRegulations();
    }
}
