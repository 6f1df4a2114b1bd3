/*
 * Reacts to Bluetooth ACL connections while autostart is enabled. A connecting device passes if it
 * is already stored or its class filter says audio/video. For a stored device, the receiver
 * refreshes the saved name and may launch the emulator activity. For a new device, it saves the
 * device and posts a notification with accept and reject actions. Those actions return to this
 * same receiver as ACTION_BLUETOOTH_STARTED broadcasts: accept stores the device and may launch,
 * and both cancel the notification. The fields are injected at the start of each onReceive, so the
 * other methods rely on that call having run.
 */
package com.welrira.bluetooth;

import navi.notify.Notifications;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.welrira.WelriRa.R;
import com.welrira.gcm.GcmActionReceiver;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.IntentsHandlerActivity;
import com.welrira.ui.activity.menus.settings.preference.SettingsPreferenceActivity;

import app.core.autostart.AutostartEnabledState;
import app.core.autostart.AutostartState;
import app.autostart.StorageProvider;
import app.bluetooth.filter.BluetoothDeviceFilter;
import app.bluetooth.filter.DeviceFilter;
import app.bluetooth.filter.DeviceFilters;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import navi.notify.NotificationChannel2;
import app.main.workflow.SettingsTarget;
import app.util.FormatUtils;
import app.util.ViewUtils;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.pelbelix.android.MicroEmulator;

public class BluetoothAutostartReceiver extends BroadcastReceiver {
    /**
     * Set in onReceive. launchAppIfNeeded and markStartedByBluetooth read it, so they depend on
     * onReceive having run first.
     */
    public Context context;
    public PersistentPreferences featureFlags;
    public StorageProvider bluetoothDevices;
    public DefaultPreferences settings;
    /**
     * Cast to AutostartEnabledState in onReceive, so any other implementation injected here would
     * throw ClassCastException.
     */
    public AutostartState autostartEnabled;
    /**
     * These are the values of the ACTION_EXTRA extra. A broadcast without that extra reads as
     * ACTION_UNACCEPTED.
     */
    private static final int ACTION_UNACCEPTED = 0;
    private static final int ACTION_ACCEPTED = 1;
    private static final String ACTION_EXTRA = "com.welrira.bluetooth.BluetoothAutostartReceiver.EXTRA_ACTION_TYPE";
    private static final String ACTION_BLUETOOTH_STARTED =
            "com.welrira.bluetooth.BluetoothAutostartReceiver.ACTION_BLUETOOTH_AUTOSTART";
    private static final String ACTION_AUTOSTART_SETTINGS =
            "com.welrira.bluetooth.BluetoothAutostartReceiver.ACTION_SETTINGS_AUTOSTART";
    private static final String EXTRA_BLUETOOTH_STARTED =
            "com.welrira.bluetooth.BluetoothAutostartReceiver.EXTRA_STARTED_BY_BLUETOOTH";
    private static final String EXTRA_BLUETOOTH_DEVICE =
            "com.welrira.bluetooth.BluetoothAutostartReceiver.EXTRA_BLUETOOTH_DEVICE";
    /**
     * Every autostart notification uses this one id. A new notification replaces the previous one,
     * and the accept/reject branch cancels it by this id.
     */
    private static final int NOTIFICATION_ID = 2;

    /**
     * Logs each construction with the instance's toString, so separate instances can be told apart
     * in the server log.
     */
    public BluetoothAutostartReceiver() {
        ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, BluetoothAutostartReceiver.class.getSimpleName(),
                "Bluetooth receiver constructor called on %s", this);
    }

    /**
     * Looks for ContextService among the running services by class name. It launches MicroEmulator
     * only when that service is absent and the device's flag is true. FLAG_ACTIVITY_NEW_TASK is
     * needed because a receiver's context is not an activity.
     */
    public final void launchAppIfNeeded(boolean appAutostartEnabled) {
        boolean isContextServiceRunning = false;

        ActivityManager systemService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (systemService != null) {
            // Integer.MAX_VALUE asks for as many running services as the platform will report.
            Iterator i = systemService.getRunningServices(Integer.MAX_VALUE).iterator();

            while (i.hasNext()) {
                ActivityManager.RunningServiceInfo service = (ActivityManager.RunningServiceInfo) i.next();
                if (ContextService.class.getName().equals(service.service.getClassName())) {
                    isContextServiceRunning = true;
                    break;
                }
            }
        }

        if (!isContextServiceRunning && appAutostartEnabled) {
            // Written before startActivity, so the preference is already set when the launched
            // screens read it.
            markStartedByBluetooth();

            Intent intent = new Intent(this.context, MicroEmulator.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_BLUETOOTH_STARTED, true);
            context.startActivity(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // fills in the preference and storage fields
        ViewUtils.inject(this, context);

        ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, BluetoothAutostartReceiver.class.getSimpleName(),
                "Bluetooth receiver onReceive called on %s", this);

        this.context = context;

        // autostartEnabled was filled by the inject call above. When autostart is off, both
        // connection and notification-action broadcasts are ignored, so a pending notification is
        // not cancelled here.
        AutostartEnabledState enabledState = (AutostartEnabledState) this.autostartEnabled;
        if (!enabledState.isEnabled())
            return;

        String action = intent.getAction();
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            BluetoothClass bluetoothClass = btDevice.getBluetoothClass();

            // A device that reports no class falls back to DeviceFilters.DEFAULT, and that
            // filter's isAudioVideo decides for it.
            DeviceFilter deviceFilter = bluetoothClass == null ? DeviceFilters.DEFAULT : new BluetoothDeviceFilter(bluetoothClass);
            String deviceId = btDevice.getAddress();

            boolean isAudioVideoDevice = false;

            List<BluetoothAutostartDeviceWithName> devices = bluetoothDevices.getDevices();
            for (BluetoothAutostartDeviceWithName device : devices) {
                if (device.id.equals(deviceId)) {
                    isAudioVideoDevice = true;
                    break;
                }
            }

            // A stored device passes even when its class is not audio/video. For example, a saved
            // device reporting a non-audio class is still handled.
            isAudioVideoDevice = isAudioVideoDevice || deviceFilter.isAudioVideo();

            if (!isAudioVideoDevice)
                return;

            String deviceName;
            // When FormatUtils.isEmpty reports the name empty, the MAC address is used as the
            // label instead.
            if (FormatUtils.isEmpty(btDevice.getName()))
                deviceName = deviceId;
            else
                deviceName = btDevice.getName();

            StorageProvider storageProvider = this.bluetoothDevices;
            BluetoothAutostartDeviceWithName deviceWithName = storageProvider.getDevice(deviceId);

            // Known device: the stored name is refreshed, no notification is shown, and launching
            // follows the enabled flag saved earlier.
            if (deviceWithName != null) {
                deviceWithName.deviceName = deviceName;
                storageProvider.putDevice(deviceId, deviceWithName);

                launchAppIfNeeded(deviceWithName.enabled);
                return;
            }

            BluetoothAutostartDeviceWithName d = new BluetoothAutostartDeviceWithName(deviceName, deviceId);

            // store the new device unless one with the same address is already saved
            List<BluetoothAutostartDeviceWithName> storedDevices = new ArrayList<>(storageProvider.getDevices());
            // Compares by address, so this branch never adds a second list entry with the same id.
            boolean alreadyStored = false;
            for (BluetoothAutostartDeviceWithName stored : storedDevices) {
                if (stored.id.equals(d.id)) {
                    alreadyStored = true;
                    break;
                }
            }
            if (!alreadyStored) {
                storedDevices.add(d);
                storageProvider.saveDevices(storedDevices);
            }

            NotificationCompat.Builder builder;
            builder = Notifications.createBuilder(this.context, NotificationChannel2.BLUETOOTH_CHANNEL);
            builder.setSmallIcon(R.drawable.icon);

            builder.setContentTitle(this.context.getString(R.string.bluetooth_autostart_notification_title));
            builder.setContentText(this.context.getString(R.string.bluetooth_autostart_notification_message));

            Intent settingsActivity = new Intent(this.context, IntentsHandlerActivity.class)
                    .setAction(ACTION_AUTOSTART_SETTINGS);
            // The autostart settings screen intent is nested as the "extra.settings.screen" extra
            // of the IntentsHandlerActivity intent. That intent is in turn nested as "forward" in
            // the broadcast to GcmActionReceiver sent on a body tap.
            Intent prefIntent = SettingsPreferenceActivity.createIntent(context, SettingsTarget.AUTOSTART, null, null);
            settingsActivity.putExtra("extra.settings.screen", prefIntent);
            settingsActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            String action1 = context.getPackageName() + ".gcm.ON_NOTIFY_CLICKED";
            Intent notificationIntent = new Intent(action1);
            notificationIntent.putExtra("forward", settingsActivity);
            notificationIntent.setComponent(new ComponentName(context, GcmActionReceiver.class));

            // With FLAG_CANCEL_CURRENT, a newer notification's body intent replaces any pending
            // one left from an earlier notification.
            PendingIntent clickedPendingIntent = PendingIntent.getBroadcast(context, 0,
                    notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(clickedPendingIntent);

            // Set before d is parcelled into the accept intent. Accepting therefore stores the
            // device with autostart on and passes true to launchAppIfNeeded.
            d.setEnabled(true);

            String accept = this.context.getString(R.string.bluetooth_autostart_notification_accept);

            Intent acceptIntent = new Intent()
                    .setAction(ACTION_BLUETOOTH_STARTED)
                    .putExtra(ACTION_EXTRA, ACTION_ACCEPTED)
                    .putExtra(EXTRA_BLUETOOTH_DEVICE, d)
                    .setComponent(new ComponentName(this.context, BluetoothAutostartReceiver.class));

            // Request code 0 is also used by the body intent, but the different action and
            // component keep the two as separate PendingIntents. FLAG_CANCEL_CURRENT makes the
            // extra carry the latest device.
            PendingIntent accepted = PendingIntent.getBroadcast(context, 0,
                    acceptIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationCompat.Action acceptAction = new NotificationCompat.Action(R.drawable.notification_check, accept, accepted);

            builder.addAction(acceptAction);

            String reject = this.context.getString(R.string.bluetooth_autostart_notification_reject);

            Intent rejectIntent = new Intent()
                    .setAction(ACTION_BLUETOOTH_STARTED)
                    .putExtra(ACTION_EXTRA, ACTION_UNACCEPTED)
                    .setComponent(new ComponentName(this.context, BluetoothAutostartReceiver.class));

            // The request code here is 1 (ACTION_UNACCEPTED + 1), unlike 0 for accept. Both
            // intents share action and component and differ only in extras, which do not tell
            // PendingIntents apart. Without this, one PendingIntent would replace the other.
            PendingIntent rejected = PendingIntent.getBroadcast(context, ACTION_UNACCEPTED + 1,
                    rejectIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationCompat.Action rejectAction = new NotificationCompat.Action(R.drawable.close_app, reject, rejected);

            builder.addAction(rejectAction);

            long applyTime = System.currentTimeMillis();

            builder.setWhen(applyTime);
            // Auto-cancel applies to a tap on the notification body. The action buttons rely on
            // the manual cancel in the ACTION_BLUETOOTH_STARTED branch.
            builder.setAutoCancel(true);

            // Replaces the icon set right after the builder was created; the last setSmallIcon
            // call wins.
            builder.setSmallIcon(R.drawable.notify);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);

            Notification apply = builder.build();
            Notifications.notify(context, apply, NOTIFICATION_ID);
        } else if (ACTION_BLUETOOTH_STARTED.equals(action)) {
            int action2 = intent.getIntExtra(ACTION_EXTRA, ACTION_UNACCEPTED);
            if (action2 == ACTION_ACCEPTED) {
                BluetoothAutostartDeviceWithName device = intent.getParcelableExtra(EXTRA_BLUETOOTH_DEVICE);

                // When the device extra is missing, nothing is stored or launched, but the
                // notification is still cancelled below.
                if (device != null) {
                    this.bluetoothDevices.putDevice(device.id, device);
                    launchAppIfNeeded(device.enabled);
                }
            }

            // Runs for accept and reject alike, because tapping an action button does not dismiss
            // the notification by itself.
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * Writes through a new DefaultPreferences on the stored context rather than the injected
     * settings field.
     */
    public void markStartedByBluetooth() {
        // Read back from the default preferences (SplashActivity, AutostartHandler).
        new DefaultPreferences(this.context).putBoolean(PrefKey.BLUETOOTH_STARTED_APP, true);
    }
}
