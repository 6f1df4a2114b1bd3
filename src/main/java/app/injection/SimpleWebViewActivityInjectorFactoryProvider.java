package app.injection;

import javax.inject.Provider;

/**
 * Provider of the SimpleWebViewActivity injector factory. Each get() builds a new
 * SimpleWebViewActivityFactory bound to component.
 */
public class SimpleWebViewActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public SimpleWebViewActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SimpleWebViewActivityFactory(null);
    }
}
