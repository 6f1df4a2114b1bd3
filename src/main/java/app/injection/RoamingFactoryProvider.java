package app.injection;

import r.a.a;

/**
 * RoamingFactory instances are inner objects of the stored component.
 */
public class RoamingFactoryProvider implements a {
    public final AppComponent component;

    public RoamingFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return component.new RoamingFactory(null);
    }
}
