/*
 * Shows pref_internet and hands it to a RoamingProtectorPreferences listener created in each
 * onStart. On resume the listener first syncs its channel preferences and is then registered for
 * shared-preference changes until onPause. Through addPreferences and findPreferenceByKey, the
 * listener can inflate more XML into this screen and look up entries.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.os.Bundle;
import android.preference.Preference;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.settings.display.PreferenceScreenLoader;
import app.settings.display.RoamingProtectorPreferences;

public class LegacyInternetConnectionSettingsPreferenceActivity extends CommonPreferenceActivity implements PreferenceScreenLoader {
    public RoamingProtectorPreferences connectionListener;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.pref_internet);
    }

    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this.connectionListener);
    }

    public void onResume() {
        super.onResume();
        // Runs on every resume, before the listener is registered again.
        this.connectionListener.syncChannelPreferences();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this.connectionListener);
    }

    public void onStart() {
        super.onStart();
        // Created after onCreate inflated pref_internet, so its entries already exist.
        this.connectionListener = new RoamingProtectorPreferences(this, this);
    }

    @Override
    public void addPreferences(int res) {
        addPreferencesFromResource(res);
    }

    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }
}
