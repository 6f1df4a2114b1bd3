package app.injection;

import javax.inject.Provider;

/**
 * Provider of the EulaRejectActivity injector factory. Each get() builds a new
 * EulaRejectActivityFactory bound to component.
 */
public class EulaRejectActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public EulaRejectActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new EulaRejectActivityFactory(null);
    }
}
