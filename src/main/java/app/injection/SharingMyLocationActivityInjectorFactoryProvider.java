package app.injection;

import javax.inject.Provider;

/**
 * Provider of the SharingMyLocationActivity injector factory. Each get() builds a new
 * SharingMyLocationActivityMembersFactory bound to component.
 */
public class SharingMyLocationActivityInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public SharingMyLocationActivityInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SharingMyLocationActivityMembersFactory(null);
    }
}
