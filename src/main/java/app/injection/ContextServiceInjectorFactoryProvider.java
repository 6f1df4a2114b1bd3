package app.injection;

import javax.inject.Provider;

/**
 * Provider of the ContextService injector factory. Each get() builds a new
 * ContextServiceInjectorFactory bound to component.
 */
public class ContextServiceInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public ContextServiceInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ContextServiceInjectorFactory(null);
    }
}
