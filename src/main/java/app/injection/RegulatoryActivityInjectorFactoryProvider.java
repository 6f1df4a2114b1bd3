package app.injection;

import javax.inject.Provider;

/**
 * Provider of the RegulatoryActivity injector factory. Each get() builds a new
 * RegulatoryActivityFactory bound to component.
 */
public class RegulatoryActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public RegulatoryActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RegulatoryActivityFactory(null);
    }
}
