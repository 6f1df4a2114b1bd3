/*
 * Keeps an in-memory list of Bluetooth autostart devices in step with a JSON string stored under
 * PrefKey.BLUETOOTH_DEVICES, and shows or hides the devices section of the screen to match. The
 * constructor loads the list, registers the autostart checkbox with a
 * PreferenceDependencyController, builds or removes the devices section, and then enables the
 * device list from the checkbox. The same object supplies the device checkbox list by index
 * through getCount, getLabel and isEnabled. Later preference changes come through
 * onSharedPreferenceChanged, which either re-enables the list or reloads the devices, and
 * saveDevices writes the list back as JSON.
 */
package app.settings.display;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.welrira.WelriRa.R;
import com.welrira.bluetooth.BluetoothAutostartDeviceWithName;
import com.welrira.ui.activity.core.CommonPreferenceActivity;
import com.welrira.ui.components.AbstractItemCheckboxListPreference;
import com.welrira.ui.components.AutostartDevicesCheckboxListPreference;

import app.util.FormatUtils;
import app.ui.dialogs.PreferenceDependencyController;
import app.ui.settings.autostart.AutostartDeviceDeleter;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BluetoothAutostartPreferences implements SoundPreferenceListener {
    public final Context context;
    public final AutostartPreferenceScreen screen;

    /**
     * Final and shared with the checkbox list by index, so reloads clear and refill it in place
     * instead of replacing it.
     */
    public final List<BluetoothAutostartDeviceWithName> devices = new ArrayList<>();
    private final PreferenceDependencyController prefsStore;
    public final AutostartDeviceDeleter devicesDialog;
    private final CommonPreferenceActivity activity;

    public BluetoothAutostartPreferences(Context context, AutostartPreferenceScreen screen) {
        this.context = context;
        this.screen = screen;
        // The passed context must be a CommonPreferenceActivity, or this cast throws
        // ClassCastException.
        this.activity = (CommonPreferenceActivity) context;
        this.prefsStore = new PreferenceDependencyController(activity);

        this.devices.clear();
        // Loaded before the screen is touched, because refreshDevicePreference decides from this
        // list whether the devices section exists.
        this.devices.addAll(loadDevices());

        prefsStore.putPreferenceState(screen
                .findPreferenceByKey(PrefKey.BLUETOOTH_AUTOSTART_ENABLED.getResourceName(activity)), false);
        // Must run before updateDevicesEnabled, which looks up the devices preference and does
        // nothing while the section is absent.
        refreshDevicePreference();
        updateDevicesEnabled();
        prefsStore.updateAllPreferences(false);

        devicesDialog = new AutostartDeviceDeleter(activity, this);
    }

    @Override
    public boolean isEnabled(int device) {
        // The index must lie in 0..getCount()-1; any other value throws IndexOutOfBoundsException.
        return this.devices.get(device).enabled;
    }

    @Override
    public String getLabel(int device) {
        return this.devices.get(device).deviceName;
    }

    /**
     * Enables the device list only while the autostart checkbox is checked; the checkbox itself
     * must be on the screen for the cast and isChecked to succeed.
     */
    private void updateDevicesEnabled() {
        Preference preference = screen.findPreferenceByKey("pref_bluetooth_autostart_devices");

        if (preference != null) {
            preference.setEnabled(
                    ((CheckBoxPreference) screen.findPreferenceByKey(PrefKey.BLUETOOTH_AUTOSTART_ENABLED
                            .getResourceName(activity))).isChecked());
        }
    }

    /**
     * An empty list removes the section; otherwise the section is inflated only when its category
     * key is not found, so repeated calls never add a second copy. Freshly inflated lists get this
     * object as their item supplier.
     */
    public void refreshDevicePreference() {
        if ((this.devices == null) || this.devices.isEmpty()) {
            screen.removeAutostartPreferences();
        } else if (screen.findPreferenceByKey("autostart_pref_category_key") == null) {
            screen.addPreferences(R.xml.pref_autostart_devices);

            final AutostartDevicesCheckboxListPreference autostart =
                    (AutostartDevicesCheckboxListPreference) screen.findPreferenceByKey("pref_bluetooth_autostart_devices");
            autostart.setDeviceSupplier(this);
        }
    }

    /**
     * Serializes the whole list, enabled flags included, into one JSON array string under
     * PrefKey.BLUETOOTH_DEVICES.
     */
    @SuppressWarnings("WeakerAccess")
    public void saveDevices() {
        final Gson g = new Gson();
        final BasePreferences<PrefKey> p = new DefaultPreferences(this.context);
        final String s = g.toJson(this.devices);
        p.putString(PrefKey.BLUETOOTH_DEVICES, s);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences pref, String key) {
        // Runs on every change, before the key checks, so dependent preferences are refreshed even
        // for keys handled nowhere else.
        prefsStore.updateAllPreferences(false);
        // Comparing from the resource name side means a null key simply matches nothing.
        if (PrefKey.BLUETOOTH_AUTOSTART_ENABLED.getResourceName(activity).equals(key)) {
            updateDevicesEnabled();
        } else if (PrefKey.BLUETOOTH_DEVICES.getResourceName(activity).equals(key)) {
            final List<BluetoothAutostartDeviceWithName> list = this.loadDevices();

            // An empty stored list leaves the in-memory list and the section untouched; the
            // section is not removed here.
            if (list.isEmpty()) {
                return;
            }

            // An empty in-memory list means the section was removed, so it is inflated and given
            // this supplier; for example, saving the first device when none existed lands here.
            if (devices.isEmpty()) {
                devices.addAll(list);
                screen.addPreferences(R.xml.pref_autostart_devices);
                final AutostartDevicesCheckboxListPreference autostart =
                        (AutostartDevicesCheckboxListPreference) screen.findPreferenceByKey("pref_bluetooth_autostart_devices");
                autostart.setDeviceSupplier(this);
            } else {
                // With devices already shown, the contents are replaced and the checkbox list
                // re-reads them through syncCheckboxes.
                devices.clear();
                devices.addAll(list);
                final AbstractItemCheckboxListPreference preference =
                        (AutostartDevicesCheckboxListPreference) screen.findPreferenceByKey("pref_bluetooth_autostart_devices");
                if (preference != null) {
                    preference.syncCheckboxes();
                }
            }
        }
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    /**
     * Reads the stored JSON and returns Collections.emptyList() when the string is empty; the
     * anonymous TypeToken subclass keeps the generic element type, so Gson builds device objects
     * rather than maps.
     */
    @SuppressWarnings("unchecked")
    private List<BluetoothAutostartDeviceWithName> loadDevices() {
        final Gson g = new Gson();
        final Type listType = new com.google.gson.reflect.TypeToken<List<BluetoothAutostartDeviceWithName>>() {
        }.getType();
        final DefaultPreferences prefs = new DefaultPreferences(this.context);
        final String json = prefs.getStringOrDefault(PrefKey.BLUETOOTH_DEVICES);
        return FormatUtils.isNotEmpty(json)
                ? (List<BluetoothAutostartDeviceWithName>) g.fromJson(json, listType)
                : Collections.emptyList();
    }
}
