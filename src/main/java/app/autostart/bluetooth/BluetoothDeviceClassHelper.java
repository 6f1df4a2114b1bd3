package app.autostart.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import app.bluetooth.filter.BluetoothDeviceFilter;
import app.bluetooth.filter.DeviceFilter;
import app.bluetooth.filter.DeviceFilters;

/**
 * Gives the class filter of a Bluetooth device. A device that reports no class gets the default
 * filter.
 */
public class BluetoothDeviceClassHelper {

    public DeviceFilter getFilter(BluetoothDevice device) {
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        return bluetoothClass == null ? DeviceFilters.DEFAULT : new BluetoothDeviceFilter(bluetoothClass);
    }
}
