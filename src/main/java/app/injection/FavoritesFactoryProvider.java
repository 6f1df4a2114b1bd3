/*
 * Supplies FavoritesFactory objects via the raw Provider interface, each built as an inner
 * instance of the held host subcomponent with a null argument.
 */
package app.injection;

import javax.inject.Provider;

public class FavoritesFactoryProvider implements Provider {
    public final AppComponent.HostSubcomponent subcomponent;

    public FavoritesFactoryProvider(AppComponent.HostSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return subcomponent.new FavoritesFactory(null);
    }
}
