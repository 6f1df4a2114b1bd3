package app.injection;

import app.registration.wizard.WaitCoverRegistrationActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for WaitCoverRegistrationActivity; its Factory makes one injector per instance.
 */
public interface WaitCoverRegistrationActivitySubcomponent extends AndroidInjector<WaitCoverRegistrationActivity> {

    public interface Factory extends AndroidInjector.Factory<WaitCoverRegistrationActivity> {
    }
}
