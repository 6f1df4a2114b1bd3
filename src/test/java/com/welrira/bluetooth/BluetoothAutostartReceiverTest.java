package com.welrira.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelbelix.android.MicroEmulator;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.StartApp;
import app.autostart.StorageProvider;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class BluetoothAutostartReceiverTest {

    private static final String ADDRESS = "00:11:22:33:44:55";

    private Application context;
    private DefaultPreferences preferences;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = new DefaultPreferences(context);
        preferences.putBoolean(PrefKey.BLUETOOTH_AUTOSTART_ENABLED, true);
    }

    private void connect() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO)));
        new BluetoothAutostartReceiver().onReceive(context,
                new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    @Test
    public void knownEnabledDeviceStartsTheApp() {
        preferences.putString(PrefKey.BLUETOOTH_DEVICES, "[{\"a\":\"Car\",\"b\":\"" + ADDRESS + "\",\"c\":true}]");

        connect();

        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(MicroEmulator.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(
                "com.welrira.bluetooth.BluetoothAutostartReceiver.EXTRA_STARTED_BY_BLUETOOTH", false));
        assertTrue(preferences.getBoolean(PrefKey.BLUETOOTH_STARTED_APP));
    }

    @Test
    public void newDeviceIsAskedAboutAndAcceptStartsTheApp() {
        connect();

        assertNull(shadowOf(context).getNextStartedActivity());
        StorageProvider devices = new StorageProvider(preferences);
        assertNotNull(devices.getDevice(ADDRESS));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification prompt = shadowOf(manager).getNotification(2);
        assertEquals(2, prompt.actions.length);

        // The accept action comes back to the receiver with the device enabled.
        Intent accept = shadowOf(prompt.actions[0].actionIntent).getSavedIntent();
        new BluetoothAutostartReceiver().onReceive(context, accept);

        assertTrue(devices.getDevice(ADDRESS).enabled);
        assertEquals(MicroEmulator.class.getName(),
                shadowOf(context).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(manager).getNotification(2));
    }
}
