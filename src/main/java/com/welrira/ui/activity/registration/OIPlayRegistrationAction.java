package com.welrira.ui.activity.registration;

final class OIPlayRegistrationAction implements Runnable {

    private final RegistrationWizardOIPlayActivity activity;

    OIPlayRegistrationAction(final RegistrationWizardOIPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RegistrationWizardOIPlayActivity.startSimpleRegistration(this.activity);
    }
}
