package app.injection;

import javax.inject.Provider;

/**
 * Provider of the WifiWebActivity injector factory. Each get() builds a new WifiWebActivityFactory
 * bound to component.
 */
public class WifiWebActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public WifiWebActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new WifiWebActivityFactory(null);
    }
}
