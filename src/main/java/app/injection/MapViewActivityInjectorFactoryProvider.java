package app.injection;

import javax.inject.Provider;

/**
 * Provider of the MapViewActivity injector factory. Each get() builds a new
 * MapViewActivityInjectorFactory bound to component.
 */
public class MapViewActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public MapViewActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MapViewActivityInjectorFactory(null);
    }
}
