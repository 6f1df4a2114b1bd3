/*
 * Dagger Android injector for RegistrationFinishActivity, with a nested factory interface whose
 * create returns that injector.
 */
package app.injection;

import app.registration.wizard.RegistrationFinishActivity;

public interface RegistrationFinishProvider extends dagger.android.AndroidInjector<RegistrationFinishActivity> {
    interface RegistrationFinishProviderSlot extends dagger.android.AndroidInjector.Factory<RegistrationFinishActivity> {}
}
