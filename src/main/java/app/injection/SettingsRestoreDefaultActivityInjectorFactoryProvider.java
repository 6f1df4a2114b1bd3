package app.injection;

import javax.inject.Provider;

/**
 * Provider of the SettingsRestoreDefaultActivity injector factory. Each get() builds a new
 * SettingsRestoreDefaultFactory bound to component.
 */
public class SettingsRestoreDefaultActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public SettingsRestoreDefaultActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SettingsRestoreDefaultFactory(null);
    }
}
