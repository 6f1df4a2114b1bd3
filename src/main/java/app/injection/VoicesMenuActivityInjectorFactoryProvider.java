package app.injection;

import javax.inject.Provider;

/**
 * Provider of the VoicesMenuActivity injector factory. Each get() builds a new
 * VoicesMenuActivitySubcomponentFactory bound to component.
 */
public class VoicesMenuActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public VoicesMenuActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new VoicesMenuActivitySubcomponentFactory(null);
    }
}
