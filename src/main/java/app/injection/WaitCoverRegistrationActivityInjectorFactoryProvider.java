package app.injection;

import javax.inject.Provider;

/**
 * Provider of the WaitCoverRegistrationActivity injector factory. Each get() builds a new
 * WaitCoverRegistrationActivityFactory bound to component.
 */
public class WaitCoverRegistrationActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public WaitCoverRegistrationActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new WaitCoverRegistrationActivityFactory(null);
    }
}
