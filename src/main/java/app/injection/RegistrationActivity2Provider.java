package app.injection;

import app.registration.wizard.RegistrationActivity2;

/**
 * Both interfaces are parameterised by RegistrationActivity2; change them together.
 */
public interface RegistrationActivity2Provider extends p.b.a<RegistrationActivity2> {
    interface RegistrationActivity2ProviderSlot extends p.b.a.a_2<RegistrationActivity2> {}
}
