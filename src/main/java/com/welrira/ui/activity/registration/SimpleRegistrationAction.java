package com.welrira.ui.activity.registration;

final class SimpleRegistrationAction implements Runnable {

    private final RegistrationWizardSimpleActivity activity;

    SimpleRegistrationAction(final RegistrationWizardSimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.beginRegistration();
    }
}
