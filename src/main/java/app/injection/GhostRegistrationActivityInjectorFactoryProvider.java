package app.injection;

import javax.inject.Provider;

/**
 * Provider of the GhostRegistrationActivity injector factory. Each get() builds a new
 * GhostRegistrationActivityFactory bound to component.
 */
public class GhostRegistrationActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public GhostRegistrationActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new GhostRegistrationActivityFactory(null);
    }
}
