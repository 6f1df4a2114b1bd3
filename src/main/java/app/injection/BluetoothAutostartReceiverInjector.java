/*
 * Injector type for BluetoothAutostartReceiver; its nested factory's create takes the receiver
 * instance and returns this injector.
 */
package app.injection;

import com.welrira.bluetooth.BluetoothAutostartReceiver;

import dagger.android.AndroidInjector;

public interface BluetoothAutostartReceiverInjector extends AndroidInjector<BluetoothAutostartReceiver> {
  interface BluetoothAutostartReceiverInjectorBuilder extends AndroidInjector.Factory<BluetoothAutostartReceiver> {}
}
