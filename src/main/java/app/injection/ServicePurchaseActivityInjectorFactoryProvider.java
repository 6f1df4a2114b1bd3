package app.injection;

import javax.inject.Provider;

/**
 * Provider of the ServicePurchaseActivity injector factory. Each get() builds a new
 * ServicePurchaseActivityFactory bound to component.
 */
public class ServicePurchaseActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public ServicePurchaseActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ServicePurchaseActivityFactory(null);
    }
}
