package app.injection;

import javax.inject.Provider;

/**
 * Provider of the SSOLoginActivity injector factory. Each get() builds a new
 * SSOLoginActivityFactory bound to component.
 */
public class SSOLoginActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public SSOLoginActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SSOLoginActivityFactory(null);
    }
}
