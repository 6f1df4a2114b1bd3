package com.welrira.ui.activity.registration;

/**
 * New account: the regulations must be accepted first, then registration begins.
 */
final class NewAccountAction implements Runnable {

    private final RegistrationWizardActivity activity;

    NewAccountAction(final RegistrationWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RegistrationWizardActivity.showRegulationsDialog(this.activity, new Runnable() {
            @Override
            public void run() {
                NewAccountAction.this.activity.beginRegistration();
            }
        });
    }
}
