package app.injection;

import javax.inject.Provider;

/**
 * Provider of the PointsListFragmentActivity injector factory. Each get() builds a new
 * PointsListInjectorFactory bound to component.
 */
public class PointsListFragmentActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public PointsListFragmentActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PointsListInjectorFactory(null);
    }
}
