package app.injection;

import app.registration.wizard.MigrationActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for MigrationActivity; its Factory makes one injector per instance.
 */
public interface MigrationActivitySubcomponent extends AndroidInjector<MigrationActivity> {

    public interface Factory extends AndroidInjector.Factory<MigrationActivity> {
    }
}
