package app.injection;

import javax.inject.Provider;

/**
 * Provider of the RegistrationWizardActivity injector factory. Each get() builds a new
 * RegistrationWizardActivityFactory bound to component.
 */
public class RegistrationWizardActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public RegistrationWizardActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RegistrationWizardActivityFactory(null);
    }
}
