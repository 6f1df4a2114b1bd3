package app.injection.registration;

import app.registration.Holder;

/**
 * The registration subcomponent that ComponentManager creates for the registration screens and
 * drops again after them; AppComponent2.AppModuleComponent implements it.
 */
public interface RegistrationComponent {

    public interface Builder extends Holder<RegistrationComponent> {
    }
}
