package app.injection;

import javax.inject.Provider;

/**
 * Provider of the RegistrationNewAccountEmailActivity injector factory. Each get() builds a new
 * RegistrationNewAccountEmailActivityMembersFactory bound to component.
 */
public class RegistrationNewAccountEmailActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public RegistrationNewAccountEmailActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RegistrationNewAccountEmailActivityMembersFactory(null);
    }
}
