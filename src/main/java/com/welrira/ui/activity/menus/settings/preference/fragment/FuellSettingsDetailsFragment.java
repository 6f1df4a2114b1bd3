/*
 * Shows the fuel consumption settings page from R.xml.pref_fuel and sets the activity title on
 * each start.
 */
package com.welrira.ui.activity.menus.settings.preference.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.welrira.WelriRa.R;

import app.settings.display.PreferenceFinder;
import app.settings.result.ActivityResultHelper;

public class FuellSettingsDetailsFragment extends PreferenceFragment implements PreferenceFinder {

    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ActivityResultHelper together with this fragment, so the helper can
        // look up preferences by key. requestCode and resultCode are not checked here, and data
        // may be null when the started activity set no result.
        ActivityResultHelper.handleResult(data, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.pref_fuel);
    }

    @Override
    public void onStart() {
        super.onStart();

        getActivity().setTitle(R.string.settings_menu_fuel_consumption);

    }
}
