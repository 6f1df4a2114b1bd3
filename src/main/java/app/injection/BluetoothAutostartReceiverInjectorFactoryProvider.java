package app.injection;

import javax.inject.Provider;

/**
 * Provider of the BluetoothAutostartReceiver injector factory. Each get() builds a new
 * AutostartFactory bound to component.
 */
public class BluetoothAutostartReceiverInjectorFactoryProvider implements Provider {

    public final AppComponent2 component;

    public BluetoothAutostartReceiverInjectorFactoryProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new AutostartFactory(null);
    }
}
