package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.settings.display.FuelPreferences;
import app.settings.display.PreferenceFinder;
import app.settings.result.ActivityResultHelper;

/**
 * Fuel settings screen. It forwards activity results, and its entries open the fuel dialogs.
 */
public class LegacyFuellSettingsPreferenceActivity extends CommonPreferenceActivity implements PreferenceFinder {
    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result handling is delegated, with this activity used to look up the affected
        // preferences.
        ActivityResultHelper.handleResult(intent, this);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.pref_fuel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built on each resume, after a dialog's result has been stored, so the entries show it.
        new FuelPreferences(this, this);
    }
}
