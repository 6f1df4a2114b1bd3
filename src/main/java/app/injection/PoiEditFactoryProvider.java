/*
 * Supplies PoiEditFactory objects via the raw Provider interface, each an inner instance of the
 * held AppComponent built with null.
 */
package app.injection;

import javax.inject.Provider;

public class PoiEditFactoryProvider implements Provider {
    public final AppComponent component;

    public PoiEditFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return component.new PoiEditFactory(null);
    }
}
