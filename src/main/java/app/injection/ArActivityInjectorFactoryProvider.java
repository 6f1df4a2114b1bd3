package app.injection;

import javax.inject.Provider;

/**
 * Provider of the ArActivity injector factory. Each get() builds a new ArInjectorFactory bound to
 * component.
 */
public class ArActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public ArActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ArInjectorFactory(null);
    }
}
