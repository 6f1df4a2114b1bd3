/*
 * Supplies AddressSelectionFactory objects through the raw Provider interface, building each as an
 * inner instance of the held host subcomponent with a null argument.
 */
package app.injection;

import javax.inject.Provider;

public class AddressSelectionFactoryProvider implements Provider {
    public final AppComponent.HostSubcomponent subcomponent;

    public AddressSelectionFactoryProvider(AppComponent.HostSubcomponent subcomponent) {
        this.subcomponent = subcomponent;
    }

    @Override
    public Object get() {
        // Each call yields a new factory instance.
        return subcomponent.new AddressSelectionFactory(null);
    }
}
