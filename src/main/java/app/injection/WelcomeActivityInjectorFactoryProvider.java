package app.injection;

import javax.inject.Provider;

/**
 * Provider of the WelcomeActivity injector factory. Each get() builds a new WelcomeActivityFactory
 * bound to component.
 */
public class WelcomeActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public WelcomeActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new WelcomeActivityFactory(null);
    }
}
