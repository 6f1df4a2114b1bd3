/*
 * Supplies UbiStatsFactory objects through the raw Provider interface; each is an inner instance
 * of the held AppComponent, created with a null argument.
 */
package app.injection;

import javax.inject.Provider;

public class UbiStatsFactoryProvider implements Provider {
    public final AppComponent component;

    public UbiStatsFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return component.new UbiStatsFactory(null);
    }
}
