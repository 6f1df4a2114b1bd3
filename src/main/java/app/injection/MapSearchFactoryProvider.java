package app.injection;

import r.a.a;

/**
 * Each factory made is an inner object referencing this AppComponent.
 */
public class MapSearchFactoryProvider implements a {
    public final AppComponent component;

    public MapSearchFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return component.new MapSearchFactory(null);
    }
}
