package app.injection;

import javax.inject.Provider;

/**
 * Provider of the EulaPurchaseActivity injector factory. Each get() builds a new
 * EulaPurchaseActivityFactory bound to component.
 */
public class EulaPurchaseActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public EulaPurchaseActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new EulaPurchaseActivityFactory(null);
    }
}
