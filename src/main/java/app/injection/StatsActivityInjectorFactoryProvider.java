package app.injection;

import javax.inject.Provider;

/**
 * Provider of the StatsActivity injector factory. Each get() builds a new
 * StatsActivityMembersFactory bound to component.
 */
public class StatsActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public StatsActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new StatsActivityMembersFactory(null);
    }
}
