/*
 * Supplies DefaultShortcutsSelectionFactory objects through the raw Provider interface; each is an
 * inner instance of the held host subcomponent, created with a null argument.
 */
package app.injection;

import javax.inject.Provider;

public class DefaultShortcutsSelectionFactoryProvider implements Provider {
    public final AppComponent.HostSubcomponent subcomponent;

    public DefaultShortcutsSelectionFactoryProvider(AppComponent.HostSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return subcomponent.new DefaultShortcutsSelectionFactory(null);
    }
}
