package app.injection;

import app.registration.wizard.RegistrationFinishActivity;

/**
 * Outer and slot interfaces both name RegistrationFinishActivity; keep them identical.
 */
public interface RegistrationFinishProvider extends p.b.a<RegistrationFinishActivity> {
    interface RegistrationFinishProviderSlot extends p.b.a.a_2<RegistrationFinishActivity> {}
}
