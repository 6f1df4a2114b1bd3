package app.injection;

import javax.inject.Provider;

/**
 * Provider of the SettingsMapPoisActivity injector factory. Each get() builds a new
 * SettingsMapPoisFactory bound to component.
 */
public class SettingsMapPoisActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public SettingsMapPoisActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SettingsMapPoisFactory(null);
    }
}
