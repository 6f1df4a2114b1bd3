package app.injection;

import javax.inject.Provider;

/**
 * Provider of the RegistrationLoginAccountActivity injector factory. Each get() builds a new
 * RegistrationLoginAccountInjectorFactory bound to component.
 */
public class RegistrationLoginAccountActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public RegistrationLoginAccountActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RegistrationLoginAccountInjectorFactory(null);
    }
}
