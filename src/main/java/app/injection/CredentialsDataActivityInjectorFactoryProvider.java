package app.injection;

import javax.inject.Provider;

/**
 * Provider of the CredentialsDataActivity injector factory. Each get() builds a new
 * CredentialsDataInjectorFactory bound to component.
 */
public class CredentialsDataActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public CredentialsDataActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new CredentialsDataInjectorFactory(null);
    }
}
