package app.injection;

import javax.inject.Provider;

/**
 * Provider of the IconProvider injector factory. Each get() builds a new
 * IconProviderInjectorFactory bound to component.
 */
public class IconProviderInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public IconProviderInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new IconProviderInjectorFactory();
    }
}
