package app.injection;

import javax.inject.Provider;

/**
 * Provider of the MapSearchFragment injector factory. Each get() builds a new
 * MapSearchFragmentMembersFactory bound to component.
 */
public class MapSearchFragmentInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public MapSearchFragmentInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MapSearchFragmentMembersFactory(null);
    }
}
