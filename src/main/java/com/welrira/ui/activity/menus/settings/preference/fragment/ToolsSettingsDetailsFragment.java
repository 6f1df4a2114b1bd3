/*
 * Shows the tools and other options page from R.xml.pref_tools and sets its title on each start.
 */
package com.welrira.ui.activity.menus.settings.preference.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.welrira.WelriRa.R;

import app.settings.display.ClearResetPreferences;
import app.settings.display.PreferenceFinder;

public class ToolsSettingsDetailsFragment extends PreferenceFragment implements PreferenceFinder {

    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.pref_tools);
    }

    @Override
    public void onStart() {
        super.onStart();

        getActivity().setTitle(R.string.others_options);
        // The new ClearResetPreferences is not stored, so any effect it has comes from its
        // constructor. That constructor receives this fragment as its PreferenceFinder.
        new ClearResetPreferences(getActivity(), this);
    }

}
