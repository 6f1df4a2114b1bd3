/*
 * Shows the autostart settings from pref_autostart and wires them to a
 * BluetoothAutostartPreferences instance built in each onStart. That instance also supplies the
 * devices to the device checkbox list when the screen has that entry. Both are registered as
 * shared-preference listeners in onResume and unregistered in onPause. onDestroy also unregisters
 * the autostart instance from its context's default preferences, and only the two sound fragments
 * are accepted as embedded fragments.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.fragment.SoundCommunicatesFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.SoundSettingsDetailsFragment;
import com.welrira.ui.components.AutostartDevicesCheckboxListPreference;

import app.settings.display.AutostartPreferenceScreen;
import app.settings.display.BluetoothAutostartPreferences;
import app.settings.display.SoundPreferenceListener;

public class LegacyAutostartSettingsPreferenceActivity extends CommonPreferenceActivity implements AutostartPreferenceScreen {

	/**
	 * Replaced on each onStart, so onResume always registers the instance from the latest start.
	 */
	public SoundPreferenceListener autostartListener;
	/**
	 * Null when the inflated XML has no "pref_bluetooth_autostart_devices" entry; each use checks
	 * for that.
	 */
	public AutostartDevicesCheckboxListPreference devicesPreference;

	@Override
	@SuppressWarnings("deprecation")
	public Preference findPreferenceByKey(String key) {
		return findPreference(key);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void addPreferences(int preferencesResId) {
		// Lets the screen helper inflate further XML into this same screen.
		addPreferencesFromResource(preferencesResId);
	}

	@Override
	public boolean isValidFragment(String fragmentName) {
		// Any fragment name other than these two classes is rejected.
		return matchesFragment(SoundCommunicatesFragment.class, fragmentName)
				|| matchesFragment(SoundSettingsDetailsFragment.class, fragmentName);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.pref_autostart);
	}

	@Override
	public void onDestroy() {
		// The cast relies on autostartListener being the BluetoothAutostartPreferences instance
		// created in onStart; it is null when the screen goes before onStart ran.
		BluetoothAutostartPreferences autostartPreferences = (BluetoothAutostartPreferences) this.autostartListener;
		if (autostartPreferences != null) {
			PreferenceManager.getDefaultSharedPreferences(autostartPreferences.context)
					.unregisterOnSharedPreferenceChangeListener(autostartPreferences);
		}
		super.onDestroy();
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onPause() {
		// Unregisters exactly what onResume registered, before super.onPause runs.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(autostartListener);

		if (devicesPreference != null) {
			getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(
					devicesPreference);
		}

		super.onPause();
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onResume() {
		super.onResume();

		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(autostartListener);

		if (devicesPreference != null) {
			getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(
					devicesPreference);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Built after super.onStart and after onCreate inflated the XML, so it can find its
		// entries.
		autostartListener = new BluetoothAutostartPreferences(this, this);

		devicesPreference = (AutostartDevicesCheckboxListPreference) findPreferenceByKey("pref_bluetooth_autostart_devices");
		if (devicesPreference != null) {
			// The checkbox list takes its devices from the autostart instance built just above.
			devicesPreference.setDeviceSupplier(autostartListener);
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public void removeAutostartPreferences() {
		// Removes the whole category when it is present; when it is absent or already removed,
		// nothing happens.
		final Preference preference = findPreferenceByKey("autostart_pref_category_key");
		if (preference != null) {
			getPreferenceScreen().removePreference(preference);
		}
	}
}
