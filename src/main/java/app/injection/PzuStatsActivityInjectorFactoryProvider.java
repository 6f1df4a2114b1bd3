package app.injection;

import javax.inject.Provider;

/**
 * Provider of the PzuStatsActivity injector factory. Each get() builds a new
 * PzuStatsActivityFactory bound to component.
 */
public class PzuStatsActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public PzuStatsActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PzuStatsActivityFactory(null);
    }
}
