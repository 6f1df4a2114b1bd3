package app.autostart;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import app.activity.DrivingDetector;
import app.activity.DrivingState;
import app.autostart.bluetooth.BluetoothDeviceClassHelper;
import app.core.service.ServiceAction;
import app.lifecycle.ForegroundTracker;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AutostartHandlerTest {

    private static final String ADDRESS = "00:11:22:33:44:55";

    private Context context;
    private DefaultPreferences preferences;
    private ForegroundTracker foregroundTracker;
    private DrivingDetector drivingDetector;
    private AutostartHandler handler;
    private int killAllBroadcasts;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = new DefaultPreferences(context);
        preferences.putBoolean(PrefKey.BLUETOOTH_AUTOSTART_ENABLED, true);
        preferences.putString(PrefKey.BLUETOOTH_DEVICES, "[{\"a\":\"Car\",\"b\":\"" + ADDRESS + "\",\"c\":true}]");
        foregroundTracker = new ForegroundTracker();
        drivingDetector = new DrivingDetector();
        drivingDetector.state = DrivingState.NOT_DRIVING;
        StorageProvider devices = new StorageProvider(preferences);
        AutostopHandler autostopHandler = new AutostopHandler(foregroundTracker, preferences, context, devices, drivingDetector);
        handler = new AutostartHandler(autostopHandler, new BluetoothDeviceClassHelper(), preferences,
                new PersistentPreferences(context), new AutostartAllowedChecker(context), devices);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                killAllBroadcasts++;
            }
        }, ServiceAction.KILL_ALL.createFilter());
    }

    private void disconnect() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        handler.onReceive(context, new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // Local broadcasts are delivered on the main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void disconnectOfEnabledDeviceClosesTheAppInBackground() {
        disconnect();
        assertEquals(1, killAllBroadcasts);
    }

    @Test
    public void appStaysWhileShownDrivingOrAutostartOff() {
        foregroundTracker.onActivityStarted(null);
        disconnect();
        assertEquals(0, killAllBroadcasts);

        foregroundTracker.onActivityStopped(null);
        drivingDetector.state = DrivingState.DRIVING;
        disconnect();
        assertEquals(0, killAllBroadcasts);

        drivingDetector.state = DrivingState.NOT_DRIVING;
        preferences.putBoolean(PrefKey.BLUETOOTH_AUTOSTART_ENABLED, false);
        disconnect();
        assertEquals(0, killAllBroadcasts);
    }
}
