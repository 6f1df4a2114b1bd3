package app.injection;

import javax.inject.Provider;

/**
 * Provider of the SettingsAccountServicesActivity injector factory. Each get() builds a new
 * SettingsAccountServicesActivityMembersFactory bound to component.
 */
public class SettingsAccountServicesActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public SettingsAccountServicesActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SettingsAccountServicesActivityMembersFactory(null);
    }
}
