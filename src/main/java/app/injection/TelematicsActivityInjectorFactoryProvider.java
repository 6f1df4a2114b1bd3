package app.injection;

import javax.inject.Provider;

/**
 * Provider of the TelematicsActivity injector factory. Each get() builds a new
 * TelematicsActivityFactory bound to component.
 */
public class TelematicsActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public TelematicsActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TelematicsActivityFactory(null);
    }
}
