package app.injection;

import javax.inject.Provider;

/**
 * Provider of the SettingsDialogLauncherActivity injector factory. Each get() builds a new
 * SettingsDialogLauncherActivityFactory bound to component.
 */
public class SettingsDialogLauncherActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public SettingsDialogLauncherActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SettingsDialogLauncherActivityFactory(null);
    }
}
