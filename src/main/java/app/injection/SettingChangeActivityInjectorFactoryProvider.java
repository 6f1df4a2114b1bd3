package app.injection;

import javax.inject.Provider;

/**
 * Provider of the SettingChangeActivity injector factory. Each get() builds a new
 * SettingChangeActivityFactory bound to component.
 */
public class SettingChangeActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public SettingChangeActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SettingChangeActivityFactory(null);
    }
}
