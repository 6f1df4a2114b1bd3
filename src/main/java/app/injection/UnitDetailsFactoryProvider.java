package app.injection;

import r.a.a;

/**
 * UnitDetailsFactory objects are created inside the held component, one per call.
 */
public class UnitDetailsFactoryProvider implements a {
    public final AppComponent component;

    public UnitDetailsFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return component.new UnitDetailsFactory(null);
    }
}
