package app.injection;

import javax.inject.Provider;

/**
 * Provider of the PzuHelpActivity injector factory. Each get() builds a new PzuHelpInjectorFactory
 * bound to component.
 */
public class PzuHelpActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public PzuHelpActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PzuHelpInjectorFactory(null);
    }
}
