/*
 * Shows pref_display and keeps it in step with a DefaultPreferences store through a
 * DisplayPreferences listener, both built in onStart. Between onResume and onPause the listener is
 * registered with both the store and the screen's shared preferences. A returned result carries a
 * preference name and a boolean. That value is written to the store, then applied and announced to
 * the listener.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.settings.display.DisplayPreferences;
import app.settings.display.PreferenceFinder;

public class LegacyDisplaySettingsPreferenceActivity extends CommonPreferenceActivity implements PreferenceFinder {
    public DisplayPreferences displayListener;
    public DefaultPreferences displayRegistry;

    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no data has nothing to store.
        if (intent == null) {
            return;
        }
        PrefKey prefKey = PrefKey.findByName(this, intent.getStringExtra("registry.key"));
        // "registry.key" names the PrefKey; "registry.value" falls back to false when absent.
        boolean booleanExtra = intent.getBooleanExtra("registry.value", false);
        // Stored first, so applySetting and the change callback below read the new value.
        displayRegistry.putBoolean(prefKey, booleanExtra);
        displayListener.applySetting(prefKey);
        // Calls the listener by hand with the key's resource name, the same form a
        // shared-preference change would pass.
        displayListener.onSharedPreferenceChanged(getPreferenceScreen().getSharedPreferences(), prefKey.getResourceName(this));
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.pref_display);
    }

    public void onPause() {
        this.displayRegistry.removeListener(displayListener);
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this.displayListener);
        super.onPause();
    }

    public void onResume() {
        this.displayRegistry.addListener(this.displayListener);
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this.displayListener);
        super.onResume();
    }

    public void onStart() {
        super.onStart();
        // Rebuilt on each start, so onResume pairs a fresh store with a listener bound to it.
        this.displayRegistry = new DefaultPreferences(this);
        this.displayListener = new DisplayPreferences(this, this, this.displayRegistry);
    }
}
