package app.injection;

import app.registration.wizard.GhostRegistrationActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for GhostRegistrationActivity; its Factory makes one injector per instance.
 */
public interface GhostRegistrationActivitySubcomponent extends AndroidInjector<GhostRegistrationActivity> {

    public interface Factory extends AndroidInjector.Factory<GhostRegistrationActivity> {
    }
}
