package app.injection;

import javax.inject.Provider;

/**
 * Provider of the SettingsDebugActivity injector factory. Each get() builds a new
 * SettingsDebugFactory bound to component.
 */
public class SettingsDebugActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public SettingsDebugActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SettingsDebugFactory(null);
    }
}
