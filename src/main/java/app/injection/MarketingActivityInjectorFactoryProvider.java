package app.injection;

import javax.inject.Provider;

/**
 * Provider of the MarketingActivity injector factory. Each get() builds a new
 * MarketingActivityFactory bound to component.
 */
public class MarketingActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public MarketingActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MarketingActivityFactory(null);
    }
}
