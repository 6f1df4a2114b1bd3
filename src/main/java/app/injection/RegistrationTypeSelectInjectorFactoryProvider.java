package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new RegistrationTypeSelectFragmentInjectorFactory bound to this component.
 */
public class RegistrationTypeSelectInjectorFactoryProvider implements Provider {
    public final AppComponent2.AppModuleComponent component;

    public RegistrationTypeSelectInjectorFactoryProvider(AppComponent2.AppModuleComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.component.new RegistrationTypeSelectFragmentInjectorFactory();
    }
}
