package app.injection;

import javax.inject.Provider;

/**
 * Provider of the PzuHtmlHelpActivity injector factory. Each get() builds a new PzuHelpFactory
 * bound to component.
 */
public class PzuHtmlHelpActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public PzuHtmlHelpActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PzuHelpFactory(null);
    }
}
