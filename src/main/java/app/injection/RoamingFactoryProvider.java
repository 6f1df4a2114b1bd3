/*
 * Supplies RoamingFactory objects via the raw Provider interface, each an inner instance of the
 * held AppComponent created with null.
 */
package app.injection;

import javax.inject.Provider;

public class RoamingFactoryProvider implements Provider {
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
