package app.devices;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrira.bluetooth.BluetoothAutostartDeviceWithName;

import app.util.FormatUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The autostart Bluetooth devices (BLUETOOTH_DEVICES) in settings synchronization: the JSON list
 * the settings screen stores, merged by device address when synchronized settings come back.
 */
public class BluetoothDeviceResolver implements DeviceResolver {

    public final Gson gson = new Gson();

    public final List<BluetoothAutostartDeviceWithName> parse(String json) {
        Type listType = new TypeToken<List<BluetoothAutostartDeviceWithName>>() {
        }.getType();
        List<BluetoothAutostartDeviceWithName> devices = FormatUtils.isNotEmpty(json)
                ? gson.<List<BluetoothAutostartDeviceWithName>>fromJson(json, listType) : null;
        return devices != null ? devices : new ArrayList<BluetoothAutostartDeviceWithName>();
    }

    /**
     * The stored list as sent for synchronization; a missing list is sent as an empty one.
     */
    public String toSyncFormat(String storedJson) {
        return gson.toJson(parse(storedJson));
    }

    /**
     * Devices known on both sides take the synchronized enabled flag and keep a local name when
     * the synchronized one has none; devices known on one side only are kept. Returns the list to
     * store.
     */
    public String mergeFromSync(String syncedJson, String currentJson) {
        List<BluetoothAutostartDeviceWithName> merged = parse(currentJson);
        for (BluetoothAutostartDeviceWithName synced : parse(syncedJson)) {
            BluetoothAutostartDeviceWithName local = null;
            for (BluetoothAutostartDeviceWithName device : merged) {
                if (device.id != null && device.id.equals(synced.id)) {
                    local = device;
                    break;
                }
            }
            if (local == null) {
                merged.add(synced);
            } else {
                local.enabled = synced.enabled;
                if (FormatUtils.isNotEmpty(synced.deviceName)) {
                    local.deviceName = synced.deviceName;
                }
            }
        }
        return gson.toJson(merged);
    }
}
