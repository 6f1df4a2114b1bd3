package app.autostart;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrira.bluetooth.BluetoothAutostartDeviceWithName;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.FormatUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the autostart Bluetooth devices stored under BLUETOOTH_DEVICES, in the JSON form the
 * autostart settings screen writes.
 */
public class StorageProvider {

    public final DefaultPreferences preferences;

    public StorageProvider(DefaultPreferences preferences) {
        this.preferences = preferences;
    }

    @SuppressWarnings("unchecked")
    public List<BluetoothAutostartDeviceWithName> getDevices() {
        Type listType = new TypeToken<List<BluetoothAutostartDeviceWithName>>() {
        }.getType();
        String stored = preferences.getStringOrDefault(PrefKey.BLUETOOTH_DEVICES);
        // A missing or empty stored string gives an empty list.
        return FormatUtils.isNotEmpty(stored)
                ? (List<BluetoothAutostartDeviceWithName>) new Gson().fromJson(stored, listType)
                : Collections.<BluetoothAutostartDeviceWithName>emptyList();
    }

    /**
     * Returns the stored device with this address, or null when none is stored.
     */
    public BluetoothAutostartDeviceWithName getDevice(String id) {
        for (BluetoothAutostartDeviceWithName device : getDevices()) {
            if (device.id.equals(id)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Stores the device under its address, replacing the entry stored for it before.
     */
    public void putDevice(String id, BluetoothAutostartDeviceWithName device) {
        List<BluetoothAutostartDeviceWithName> devices = new ArrayList<>(getDevices());
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).id.equals(id)) {
                devices.remove(i);
                break;
            }
        }
        devices.add(device);
        saveDevices(devices);
    }

    /**
     * Stores the whole list in the form getDevices reads.
     */
    public void saveDevices(List<BluetoothAutostartDeviceWithName> devices) {
        preferences.putString(PrefKey.BLUETOOTH_DEVICES, new Gson().toJson(devices));
    }
}
