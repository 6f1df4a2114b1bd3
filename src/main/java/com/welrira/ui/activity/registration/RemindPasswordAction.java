package com.welrira.ui.activity.registration;

final class RemindPasswordAction implements Runnable {

    private final RegistrationWizardActivity activity;

    RemindPasswordAction(final RegistrationWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RegistrationWizardActivity.startRemindPassword(this.activity);
    }
}
