package app.injection;

import javax.inject.Provider;

/**
 * Provider of the TMobileNaviWizardEntryPoint injector factory. Each get() builds a new
 * TMobileNaviWizardEntryPointFactory bound to component.
 */
public class TMobileNaviWizardEntryPointInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public TMobileNaviWizardEntryPointInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TMobileNaviWizardEntryPointFactory(null);
    }
}
