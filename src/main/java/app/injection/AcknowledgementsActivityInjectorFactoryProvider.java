package app.injection;

import javax.inject.Provider;

/**
 * Provider of the AcknowledgementsActivity injector factory. Each get() builds a new
 * AcknowledgementsFactory bound to component.
 */
public class AcknowledgementsActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public AcknowledgementsActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AcknowledgementsFactory();
    }
}
