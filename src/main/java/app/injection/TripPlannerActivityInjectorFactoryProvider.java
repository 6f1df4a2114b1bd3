package app.injection;

import javax.inject.Provider;

/**
 * Provider of the TripPlannerActivity injector factory. Each get() builds a new
 * TripPlannerActivityMembersFactory bound to component.
 */
public class TripPlannerActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public TripPlannerActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TripPlannerActivityMembersFactory(null);
    }
}
