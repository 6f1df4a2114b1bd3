package app.injection;

import javax.inject.Provider;

/**
 * Provider of the RouteSettingsPreviewActivity injector factory. Each get() builds a new
 * RouteSettingsPreviewInjectorFactory bound to component.
 */
public class RouteSettingsPreviewActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public RouteSettingsPreviewActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new RouteSettingsPreviewInjectorFactory(null);
    }
}
