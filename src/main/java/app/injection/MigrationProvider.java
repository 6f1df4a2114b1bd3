/*
 * Dagger Android injector for MigrationActivity and a nested factory whose create returns that
 * injector.
 */
package app.injection;

import app.registration.wizard.MigrationActivity;

public interface MigrationProvider extends dagger.android.AndroidInjector<MigrationActivity> {
    interface MigrationProviderSlot extends dagger.android.AndroidInjector.Factory<MigrationActivity> {}
}
