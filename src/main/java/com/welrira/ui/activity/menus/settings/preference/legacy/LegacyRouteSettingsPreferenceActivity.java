/*
 * Shows route settings whose entries are loaded by a RouteSettingsController, not by onCreate. The
 * controller is built in each onStart from the launch extras in settings-activity mode. It can
 * clear the screen through reloadPreferences and refill it through addPreferences. It also listens
 * to shared-preference changes between onResume and onPause and receives the intent of every
 * activity result.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.settings.display.RoutePreferenceHost;
import app.settings.display.RouteSettingsController;

public class LegacyRouteSettingsPreferenceActivity extends CommonPreferenceActivity implements RoutePreferenceHost {
    public RouteSettingsController routeController;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The whole result intent, possibly null, goes to the controller.
        this.routeController.handleIntent(intent);
    }

    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this.routeController);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this.routeController);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getExtras is null when the screen was launched without extras.
        this.routeController = new RouteSettingsController(this, getIntent().getExtras(), this, true, RouteSettingsController.RouteMode.SETTINGS_ACTIVITY);
    }

    @Override
    public void reloadPreferences() {
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // Null before any XML has been added; then there is nothing to clear.
        if (preferenceScreen != null) {
            preferenceScreen.removeAll();
        }
    }

    @Override
    public void addPreferences(int res) {
        addPreferencesFromResource(res);
    }
}
