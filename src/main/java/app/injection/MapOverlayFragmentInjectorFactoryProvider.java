package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new MapOverlayFactory bound to this component.
 */
public class MapOverlayFragmentInjectorFactoryProvider implements Provider {
    public final AppComponent2.FragmentComponent component;

    public MapOverlayFragmentInjectorFactoryProvider(AppComponent2.FragmentComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return this.component.new MapOverlayFactory(null);
    }
}
