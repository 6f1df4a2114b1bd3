package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new SpeedometerFactory bound to this component.
 */
public class SpeedometerFragmentInjectorFactoryProvider implements Provider {
    public final AppComponent2.FragmentComponent component;

    public SpeedometerFragmentInjectorFactoryProvider(AppComponent2.FragmentComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.component.new SpeedometerFactory(null);
    }
}
