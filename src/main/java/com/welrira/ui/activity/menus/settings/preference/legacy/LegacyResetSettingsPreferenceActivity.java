/*
 * Shows pref_reset_settings and hands it to a RestoreSettingsBinder built in each onStart. That
 * binder binds its listeners while the screen is resumed and unbinds them on pause.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.os.Bundle;
import android.preference.Preference;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.settings.display.PreferenceFinder;
import app.settings.display.RestoreSettingsBinder;

public class LegacyResetSettingsPreferenceActivity extends CommonPreferenceActivity implements PreferenceFinder {
    public RestoreSettingsBinder resetController;

    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.pref_reset_settings);
    }

    @Override
    public void onPause() {
        // Unbound before super.onPause, mirroring the binding after super.onResume.
        this.resetController.unbindListeners();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resetController.bindListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Built after the XML is inflated, so the binder can find entries through this finder.
        this.resetController = new RestoreSettingsBinder(this, this);
    }
}
