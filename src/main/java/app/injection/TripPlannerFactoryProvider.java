package app.injection;

import r.a.a;

/**
 * Its only state is the component that encloses each TripPlannerFactory created.
 */
public class TripPlannerFactoryProvider implements a {
    public final AppComponent component;

    public TripPlannerFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return component.new TripPlannerFactory(null);
    }
}
