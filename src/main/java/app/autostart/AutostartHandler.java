package app.autostart;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrira.bluetooth.BluetoothAutostartDeviceWithName;

import app.autostart.bluetooth.BluetoothDeviceClassHelper;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;

/**
 * Bluetooth connections seen while the app's service runs. An enabled autostart device that
 * connects brings the app to the front; one that disconnects may close it (AutostopHandler).
 * Unknown devices are left to the autostart receiver, which asks the user about them.
 */
public class AutostartHandler extends BroadcastReceiver {

    public static final String EXTRA_STARTED_BY_BLUETOOTH =
            "com.welrira.bluetooth.BluetoothAutostartReceiver.EXTRA_STARTED_BY_BLUETOOTH";

    public final AutostopHandler autostopHandler;
    public final BluetoothDeviceClassHelper bluetoothDeviceClassHelper;
    public final DefaultPreferences preferences;
    public final PersistentPreferences persistentPreferences;
    public final AutostartAllowedChecker autostartAllowedChecker;
    public final StorageProvider bluetoothAutostartDevicesManager;

    public AutostartHandler(AutostopHandler autostopHandler, BluetoothDeviceClassHelper bluetoothDeviceClassHelper,
                            DefaultPreferences preferences, PersistentPreferences persistentPreferences,
                            AutostartAllowedChecker autostartAllowedChecker, StorageProvider bluetoothAutostartDevicesManager) {
        this.autostopHandler = autostopHandler;
        this.bluetoothDeviceClassHelper = bluetoothDeviceClassHelper;
        this.preferences = preferences;
        this.persistentPreferences = persistentPreferences;
        this.autostartAllowedChecker = autostartAllowedChecker;
        this.bluetoothAutostartDevicesManager = bluetoothAutostartDevicesManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Adapter state changes carry no device.
        if (btDevice == null || !preferences.getBoolean(PrefKey.BLUETOOTH_AUTOSTART_ENABLED)) {
            return;
        }
        String address = btDevice.getAddress();
        BluetoothAutostartDeviceWithName device = bluetoothAutostartDevicesManager.getDevice(address);
        // A stored device passes whatever its class is; any other must be an audio/video one.
        if (device == null && !bluetoothDeviceClassHelper.getFilter(btDevice).isAudioVideo()) {
            return;
        }
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            autostopHandler.onDeviceDisconnected(address);
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            if (device == null || !device.enabled || !autostartAllowedChecker.isAllowed()) {
                return;
            }
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                // The start screen keeps the flag only when the intent says it came from Bluetooth.
                preferences.putBoolean(PrefKey.BLUETOOTH_STARTED_APP, true);
                launch.putExtra(EXTRA_STARTED_BY_BLUETOOTH, true);
                // A receiver's context is not an activity, so starting one needs NEW_TASK.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }
}
