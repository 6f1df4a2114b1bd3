package app.injection;

import javax.inject.Provider;

/**
 * Provider of the RoamingWarningActivity injector factory. Each get() builds a new
 * RoamingWarningFactory bound to component.
 */
public class RoamingWarningActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public RoamingWarningActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RoamingWarningFactory(null);
    }
}
