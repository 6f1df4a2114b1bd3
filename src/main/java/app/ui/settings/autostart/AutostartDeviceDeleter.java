/*
 * Handles deleting autostart devices in two steps. First a menu offers deleting one row or
 * removing all rows, then a yes/no confirmation follows. On Yes it edits the devices list of the
 * preference fragment, mirrors the change in the checkbox list preference if it is on screen,
 * refreshes that preference and saves. The fragment passed in must be a
 * BluetoothAutostartPreferences, because the confirm handler casts to it.
 */
package app.ui.settings.autostart;

import android.preference.Preference;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;
import com.welrira.ui.components.AutostartDevicesCheckboxListPreference;

import app.settings.display.BluetoothAutostartPreferences;
import app.settings.display.SoundPreferenceListener;
import app.ui3.CompatAlertBuilder;

public class AutostartDeviceDeleter {
    public final CommonPreferenceActivity activity;
    public final SoundPreferenceListener preferenceFragment;

    public AutostartDeviceDeleter(CommonPreferenceActivity activity, SoundPreferenceListener preferenceFragment) {
        this.activity = activity;
        this.preferenceFragment = preferenceFragment;
    }

    /**
     * Always returns true as soon as the menu is shown. The actual deletion happens later, in the
     * dialog callbacks.
     */
    public boolean showDeleteOptions(final int row) {
        final CharSequence[] items = {activity.getString(R.string.delete), activity.getString(R.string.waypoints_remove_all)};

        new CompatAlertBuilder(activity).setItems(items, (dialogInterface, which) -> {
            // which is the index into items: 0 deletes only this row and 1 removes all rows.
            switch (which) {
                case 0:
                    confirmDelete(row, false);
                    break;
                case 1:
                    confirmDelete(row, true);
                    break;
            }
        }).show();
        return true;
    }

    public final void confirmDelete(final int row, final boolean deleteAll) {
        new CompatAlertBuilder(activity)
                .setMessage(deleteAll ? R.string.confirm_delete_all_devices : R.string.confirm_delete_device)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Throws ClassCastException if the fragment is not a
                    // BluetoothAutostartPreferences.
                    final BluetoothAutostartPreferences prefs = (BluetoothAutostartPreferences) preferenceFragment;
                    if (deleteAll) {
                        prefs.devices.clear();
                        final Preference p = prefs.screen.findPreferenceByKey("pref_bluetooth_autostart_devices");
                        // If the preference is not on the screen, only the backing list changes.
                        if (p != null) {
                            final AutostartDevicesCheckboxListPreference pp = (AutostartDevicesCheckboxListPreference) p;
                            pp.clearCheckboxes();
                        }
                        prefs.refreshDevicePreference();
                        prefs.saveDevices();
                    } else {
                        // The same row index is removed from both the list and the checkboxes,
                        // which keeps them aligned. row must be valid for both.
                        prefs.devices.remove(row);
                        final Preference p = prefs.screen.findPreferenceByKey("pref_bluetooth_autostart_devices");
                        if (p != null) {
                            final AutostartDevicesCheckboxListPreference pp = (AutostartDevicesCheckboxListPreference) p;
                            pp.removeCheckbox(row);
                        }
                        // The preference is refreshed before saving, the same order as in the
                        // remove-all branch.
                        prefs.refreshDevicePreference();
                        prefs.saveDevices();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
