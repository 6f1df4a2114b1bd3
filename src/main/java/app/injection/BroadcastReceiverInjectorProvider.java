/*
 * Supplies a new BroadcastReceiverInjectorFactory bound to the held AppComponent2 on every get(),
 * so no factory instance is shared.
 */
package app.injection;

import javax.inject.Provider;

public class BroadcastReceiverInjectorProvider implements Provider {

    public final AppComponent2 component;

    public BroadcastReceiverInjectorProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new BroadcastReceiverInjectorFactory();
    }
}
