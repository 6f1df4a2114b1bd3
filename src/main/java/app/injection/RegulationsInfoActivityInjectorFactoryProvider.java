package app.injection;

import javax.inject.Provider;

/**
 * Provider of the RegulationsInfoActivity injector factory. Each get() builds a new
 * RegulationsInfoInjectorFactory bound to component.
 */
public class RegulationsInfoActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public RegulationsInfoActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RegulationsInfoInjectorFactory(null);
    }
}
