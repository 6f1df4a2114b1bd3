package app.injection;

import javax.inject.Provider;

/**
 * Provider of the PromoRegulationsActivity injector factory. Each get() builds a new PromoFactory
 * bound to component.
 */
public class PromoRegulationsActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public PromoRegulationsActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PromoFactory((app.di.AppModule) null);
    }
}
