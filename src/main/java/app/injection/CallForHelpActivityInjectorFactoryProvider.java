package app.injection;

import javax.inject.Provider;

/**
 * Provider of the CallForHelpActivity injector factory. Each get() builds a new CallForHelpFactory
 * bound to component.
 */
public class CallForHelpActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public CallForHelpActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CallForHelpFactory(null);
    }
}
