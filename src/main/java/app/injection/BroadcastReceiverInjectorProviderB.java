/*
 * Each get() creates a fresh BroadcastReceiverInjectorFactoryB as an inner instance of the stored
 * AppComponent2, and nothing is kept between calls.
 */
package app.injection;

import javax.inject.Provider;

public class BroadcastReceiverInjectorProviderB implements Provider {

    public final AppComponent2 component;

    public BroadcastReceiverInjectorProviderB(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new BroadcastReceiverInjectorFactoryB();
    }
}
