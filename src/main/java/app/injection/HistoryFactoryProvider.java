/*
 * Supplies HistoryFactory objects via the raw Provider interface, each created as an inner
 * instance of the held host subcomponent with a null argument.
 */
package app.injection;

import javax.inject.Provider;

public class HistoryFactoryProvider implements Provider {
    public final AppComponent.HostSubcomponent subcomponent;

    public HistoryFactoryProvider(AppComponent.HostSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return subcomponent.new HistoryFactory(null);
    }
}
