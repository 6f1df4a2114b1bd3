package app.injection;

import app.registration.wizard.BaseRegistrationActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for BaseRegistrationActivity; its Factory makes one injector per instance.
 */
public interface BaseRegistrationActivityInjector extends AndroidInjector<BaseRegistrationActivity> {

    public interface Factory extends AndroidInjector.Factory<BaseRegistrationActivity> {
    }
}
