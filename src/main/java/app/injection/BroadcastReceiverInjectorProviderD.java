/*
 * Creates a fresh BroadcastReceiverInjectorFactoryD inner instance of the held AppComponent2 on
 * each get(), so callers never share an instance.
 */
package app.injection;

import javax.inject.Provider;

public class BroadcastReceiverInjectorProviderD implements Provider {

    public final AppComponent2 component;

    public BroadcastReceiverInjectorProviderD(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new BroadcastReceiverInjectorFactoryD();
    }
}
