package app.autostart;

import android.content.Context;

import com.welrira.bluetooth.BluetoothAutostartDeviceWithName;

import app.activity.DrivingDetector;
import app.callbacks.ActivityLifecycleListener;
import app.core.service.ServiceAction;
import app.lifecycle.ForegroundTracker;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

/**
 * Closes the app when an enabled autostart device disconnects, but only while autostart is on, no
 * screen of the app is shown and the user is not driving.
 */
public class AutostopHandler {

    public final ActivityLifecycleListener appInBackgroundNotifier;
    public final DefaultPreferences preferences;
    public final Context context;
    public final StorageProvider bluetoothAutostartDevicesManager;
    public final DrivingDetector gpsBasedActivityRecognizer;

    public AutostopHandler(ActivityLifecycleListener appInBackgroundNotifier, DefaultPreferences preferences, Context context,
                           StorageProvider bluetoothAutostartDevicesManager, DrivingDetector gpsBasedActivityRecognizer) {
        this.appInBackgroundNotifier = appInBackgroundNotifier;
        this.preferences = preferences;
        this.context = context;
        this.bluetoothAutostartDevicesManager = bluetoothAutostartDevicesManager;
        this.gpsBasedActivityRecognizer = gpsBasedActivityRecognizer;
    }

    /**
     * Returns true when the disconnect closed the app.
     */
    public boolean onDeviceDisconnected(String address) {
        if (!preferences.getBoolean(PrefKey.BLUETOOTH_AUTOSTART_ENABLED)) {
            return false;
        }
        BluetoothAutostartDeviceWithName device = bluetoothAutostartDevicesManager.getDevice(address);
        if (device == null || !device.enabled) {
            return false;
        }
        // isInBackground() is true when no activity of the app is started.
        boolean inBackground = ((ForegroundTracker) appInBackgroundNotifier).isInBackground();
        if (!inBackground || !gpsBasedActivityRecognizer.isNotDriving()) {
            return false;
        }
        ServiceAction.KILL_ALL.broadcast(context);
        return true;
    }
}
