package com.welrira.ui.activity.menus.settings.preference.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.models.SoundWarningsSettingsController;

import app.settings.display.SoundWarningsPreferences;

/**
 * On-road warnings sound settings screen.
 */
public class WarningsSoundSettingsDetailsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_warnings);


    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.sound_onroad_warnings_label);
        // Requires the hosting activity to be a CommonPreferenceActivity; otherwise
        // ClassCastException is thrown.
        CommonPreferenceActivity activity = (CommonPreferenceActivity) getActivity();
        // A new controller is built on every start and is not kept. The hub's arguments hold the
        // server's warning types, grouped by name as for the sound page's warnings entry.
        new SoundWarningsSettingsController(activity, getPreferenceScreen(),
                SoundWarningsPreferences.groupWarningTypes(getArguments()));
    }

}
