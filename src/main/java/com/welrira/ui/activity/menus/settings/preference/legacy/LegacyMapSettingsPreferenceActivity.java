/*
 * Shows pref_map, points the place-categories entry at SettingsMapPoisActivity, and keeps a
 * MapSettingsPreferences listener. That listener is built in each onStart and follows
 * shared-preference changes between onResume and onPause.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;
import com.welrira.ui.activity.menus.settings.SettingsMapPoisActivity;

import app.settings.display.MapSettingsPreferences;
import app.settings.display.PreferenceProvider;

public class LegacyMapSettingsPreferenceActivity extends CommonPreferenceActivity implements PreferenceProvider {
    public MapSettingsPreferences mapListener;

    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_map);
        // Only possible after inflating, because the entry exists only once
        // addPreferencesFromResource has run.
        findPreference("key_map_place_categories").setIntent(new Intent(this, SettingsMapPoisActivity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the listener that onResume registered.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(mapListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(mapListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new listener on every start; onResume registers whichever one is current.
        mapListener = new MapSettingsPreferences(this, this);
    }
}
