/*
 * Each get() returns a new ServiceTimeDialogLauncherInjectorFactory tied to the stored
 * AppModuleComponent, not to the top-level AppComponent2.
 */
package app.injection;

import javax.inject.Provider;

public class ServiceTimeDialogLauncherInjectorFactoryProvider implements Provider {
    public final AppComponent2.AppModuleComponent component;

    public ServiceTimeDialogLauncherInjectorFactoryProvider(AppComponent2.AppModuleComponent appModuleComponent) {
        this.component = appModuleComponent;
    }

    @Override
    public Object get() {
        return this.component.new ServiceTimeDialogLauncherInjectorFactory(null);
    }
}
