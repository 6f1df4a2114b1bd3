package app.injection;

import javax.inject.Provider;

/**
 * Provider of the UBIStatsActivity injector factory. Each get() builds a new
 * UBIStatsActivityFactory bound to component.
 */
public class UBIStatsActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public UBIStatsActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new UBIStatsActivityFactory(null);
    }
}
