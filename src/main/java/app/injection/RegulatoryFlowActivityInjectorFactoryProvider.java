package app.injection;

import javax.inject.Provider;

/**
 * Provider of the RegulatoryFlowActivity injector factory. Each get() builds a new
 * RegulatoryFlowActivityFactory bound to component.
 */
public class RegulatoryFlowActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public RegulatoryFlowActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RegulatoryFlowActivityFactory(null);
    }
}
