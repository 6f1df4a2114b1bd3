package app.injection;

import javax.inject.Provider;

/**
 * Provider of the RemindCredentialsActivity injector factory. Each get() builds a new
 * RemindCredentialsActivityMembersFactory bound to component.
 */
public class RemindCredentialsActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public RemindCredentialsActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RemindCredentialsActivityMembersFactory(null);
    }
}
