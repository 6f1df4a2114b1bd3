/*
 * Injector contract for RegistrationActivity2; its nested factory's create returns an injector for
 * one activity.
 */
package app.injection;

import app.registration.wizard.RegistrationActivity2;

public interface RegistrationActivity2Provider extends dagger.android.AndroidInjector<RegistrationActivity2> {
    interface RegistrationActivity2ProviderSlot extends dagger.android.AndroidInjector.Factory<RegistrationActivity2> {}
}
