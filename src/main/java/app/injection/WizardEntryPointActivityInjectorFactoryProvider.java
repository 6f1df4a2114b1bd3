package app.injection;

import javax.inject.Provider;

/**
 * Provider of the WizardEntryPointActivity injector factory. Each get() builds a new
 * WizardEntryPointFactory bound to component.
 */
public class WizardEntryPointActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public WizardEntryPointActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new WizardEntryPointFactory(null);
    }
}
