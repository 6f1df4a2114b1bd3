package com.welrira.ui.activity.registration;

final class LoginAction implements Runnable {

    private final RegistrationWizardActivity activity;

    LoginAction(final RegistrationWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RegistrationWizardActivity.startLogin(this.activity);
    }
}
