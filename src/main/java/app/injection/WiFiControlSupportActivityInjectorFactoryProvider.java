package app.injection;

import javax.inject.Provider;

/**
 * Provider of the WiFiControlSupportActivity injector factory. Each get() builds a new
 * WiFiControlSupportActivityFactory bound to component.
 */
public class WiFiControlSupportActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public WiFiControlSupportActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new WiFiControlSupportActivityFactory(null);
    }
}
