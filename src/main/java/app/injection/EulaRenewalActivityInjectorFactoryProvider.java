package app.injection;

import javax.inject.Provider;

/**
 * Provider of the EulaRenewalActivity injector factory. Each get() builds a new
 * EulaRenewalActivityFactory bound to component.
 */
public class EulaRenewalActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public EulaRenewalActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new EulaRenewalActivityFactory(null);
    }
}
