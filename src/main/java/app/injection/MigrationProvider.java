package app.injection;

import app.registration.wizard.MigrationActivity;

/**
 * Keep MigrationActivity as the type argument in both interfaces.
 */
public interface MigrationProvider extends p.b.a<MigrationActivity> {
    interface MigrationProviderSlot extends p.b.a.a_2<MigrationActivity> {}
}
