package app.injection;

import javax.inject.Provider;

/**
 * Provider of the ArLauncherActivity injector factory. Each get() builds a new
 * ArLauncherActivityFactory bound to component.
 */
public class ArLauncherActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public ArLauncherActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ArLauncherActivityFactory(null);
    }
}
