/*
 * Shows pref_tools and builds a ClearResetPreferences on each start, with this activity as host
 * and finder.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.os.Bundle;
import android.preference.Preference;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.settings.display.ClearResetPreferences;
import app.settings.display.PreferenceFinder;

public class LegacyToolsSettingsPreferenceActivity extends CommonPreferenceActivity implements PreferenceFinder {
    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.pref_tools);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The instance is not kept, so its work has to happen in its constructor or through what
        // it attaches there.
        new ClearResetPreferences(this, this);
    }
}
