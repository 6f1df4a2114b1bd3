/*
 * Shows the autostart settings page from R.xml.pref_autostart and lets a
 * BluetoothAutostartPreferences controller react to it. onCreate loads the XML. onStart builds the
 * controller and makes it the device supplier of the devices list. onResume attaches the
 * controller and that list as shared-preference listeners, and onPause detaches them. The
 * controller receives this fragment as its AutostartPreferenceScreen, so it can look up
 * preferences, add XML resources or drop the autostart category through the methods below.
 * onDestroy detaches the controller once more from the default shared preferences of the
 * controller's own context.
 */
package com.welrira.ui.activity.menus.settings.preference.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.welrira.WelriRa.R;
import com.welrira.ui.components.AutostartDevicesCheckboxListPreference;

import app.settings.display.AutostartPreferenceScreen;
import app.settings.display.BluetoothAutostartPreferences;
import app.settings.display.SoundPreferenceListener;

public class AutostartDetailsFragment extends PreferenceFragment implements AutostartPreferenceScreen {

    /**
     * Rebuilt in every onStart, and onStart always runs before onResume, so onResume registers the
     * current instance.
     */
    public SoundPreferenceListener controller;
    /**
     * Null when the loaded XML has no preference under the devices key; every use of it checks for
     * that.
     */
    public AutostartDevicesCheckboxListPreference devicesPreference;

    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    @Override
    public void addPreferences(int preferencesResId) {
        addPreferencesFromResource(preferencesResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.pref_autostart);
    }

    @Override
    public void onDestroy() {
        // The cast holds for the BluetoothAutostartPreferences that onStart assigns; if onStart
        // never ran, controller is null and there is nothing to detach.
        BluetoothAutostartPreferences autostartPreferences = (BluetoothAutostartPreferences) controller;
        if (autostartPreferences != null)
            PreferenceManager.getDefaultSharedPreferences(autostartPreferences.context).unregisterOnSharedPreferenceChangeListener(autostartPreferences);
        super.onDestroy();
    }

    // Listeners are attached while the screen is shown and detached while it is paused.
    @Override
    public void onPause() {
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(controller);
        if (devicesPreference != null)
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(devicesPreference);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(controller);
        if (devicesPreference != null)
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(devicesPreference);
    }

    @Override
    public void onStart() {
        super.onStart();

        getActivity().setTitle(R.string.autostart);

        controller = new BluetoothAutostartPreferences(getActivity(), this);
        // The cast needs the XML to declare this key as an AutostartDevicesCheckboxListPreference;
        // any other preference type throws ClassCastException.
        devicesPreference = (AutostartDevicesCheckboxListPreference) findPreferenceByKey("pref_bluetooth_autostart_devices");
        if(devicesPreference != null) {
            devicesPreference.setDeviceSupplier(controller);
        }
    }

    @Override
    public void removeAutostartPreferences() {
        // Removing the category also removes every preference inside it from the screen; if the
        // key is absent, nothing changes.
        Preference autostartCategory = findPreferenceByKey("autostart_pref_category_key");
        if (autostartCategory != null) {
            getPreferenceScreen().removePreference(autostartCategory);
        }
    }
}
