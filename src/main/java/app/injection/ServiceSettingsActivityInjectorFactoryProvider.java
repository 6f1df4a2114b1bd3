package app.injection;

import javax.inject.Provider;

/**
 * Provider of the ServiceSettingsActivity injector factory. Each get() builds a new
 * ServiceSettingsActivityMembersFactory bound to component.
 */
public class ServiceSettingsActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public ServiceSettingsActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ServiceSettingsActivityMembersFactory(null);
    }
}
