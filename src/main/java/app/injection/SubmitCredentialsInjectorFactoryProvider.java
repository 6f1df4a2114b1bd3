package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new SubmitCredentialsFragmentInjectorFactory bound to this component.
 */
public class SubmitCredentialsInjectorFactoryProvider implements Provider {
    public final AppComponent2.AppModuleComponent component;

    public SubmitCredentialsInjectorFactoryProvider(AppComponent2.AppModuleComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.component.new SubmitCredentialsFragmentInjectorFactory();
    }
}
