package app.injection;

import javax.inject.Provider;

/**
 * Provider of the BrandRegistrationActivity injector factory. Each get() builds a new
 * BrandRegistrationActivityFactory bound to component.
 */
public class BrandRegistrationActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public BrandRegistrationActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new BrandRegistrationActivityFactory(null);
    }
}
