package app.injection;

import app.registration.wizard.RegistrationWizardActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for RegistrationWizardActivity; its Factory makes one injector per instance.
 */
public interface RegistrationWizardActivitySubcomponent extends AndroidInjector<RegistrationWizardActivity> {

    public interface Factory extends AndroidInjector.Factory<RegistrationWizardActivity> {
    }
}
