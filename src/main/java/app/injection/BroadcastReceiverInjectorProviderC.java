/*
 * Returns a newly made BroadcastReceiverInjectorFactoryC tied to the given AppComponent2 each time
 * get() is called, with no caching at all.
 */
package app.injection;

import javax.inject.Provider;

public class BroadcastReceiverInjectorProviderC implements Provider {

    public final AppComponent2 component;

    public BroadcastReceiverInjectorProviderC(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new BroadcastReceiverInjectorFactoryC();
    }
}
