package app.injection;

import com.welrira.bluetooth.BluetoothAutostartReceiver;

import dagger.android.AndroidInjector;

/**
 * Injector for BluetoothAutostartReceiver; its Builder and Factory make one injector per instance.
 */
public interface BluetoothAutostartReceiverSubcomponent extends AndroidInjector<BluetoothAutostartReceiver> {

    public interface Builder extends AndroidInjector.Factory<BluetoothAutostartReceiver> {
    }

    public interface Factory extends AndroidInjector.Factory<BluetoothAutostartReceiver> {
    }
}
