package app.injection;

import javax.inject.Provider;

/**
 * Provider of the ServiceTimeDialogLauncherActivity injector factory. Each get() builds a new
 * ServiceTimeDialogFactory bound to component.
 */
public class ServiceTimeDialogLauncherActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public ServiceTimeDialogLauncherActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ServiceTimeDialogFactory(null);
    }
}
