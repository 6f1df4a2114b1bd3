package app.injection;

import javax.inject.Provider;

/**
 * Provider of the IntentsHandlerActivity injector factory. Each get() builds a new
 * IntentsHandlerFactory bound to component.
 */
public class IntentsHandlerActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public IntentsHandlerActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new IntentsHandlerFactory(null);
    }
}
