package app.injection;

import javax.inject.Provider;

/**
 * Provider of the StatsDetailsActivity injector factory. Each get() builds a new
 * StatsDetailsInjectorFactory bound to component.
 */
public class StatsDetailsActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public StatsDetailsActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new StatsDetailsInjectorFactory(null);
    }
}
