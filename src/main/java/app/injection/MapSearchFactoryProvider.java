/*
 * Supplies MapSearchFactory objects through the raw Provider interface, each built as an inner
 * instance of the held AppComponent with a null argument.
 */
package app.injection;

import javax.inject.Provider;

public class MapSearchFactoryProvider implements Provider {
    public final AppComponent component;

    public MapSearchFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return component.new MapSearchFactory(null);
    }
}
