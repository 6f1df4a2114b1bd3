package app.injection;

import javax.inject.Provider;

/**
 * Provider of the RegistrationCheckActivity injector factory. Each get() builds a new
 * RegistrationFactory bound to component.
 */
public class RegistrationCheckActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public RegistrationCheckActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RegistrationFactory(null);
    }
}
