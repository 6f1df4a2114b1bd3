/*
 * Shows the sound settings page from R.xml.pref_sound. A SoundWarningsPreferences controller is
 * created in onStart from the fragment's arguments, with this fragment as its SettingsHost. The
 * controller listens to shared-preference changes while the page is resumed. On destroy, the
 * fragment asks it to send a sound settings update and then detaches it from the default shared
 * preferences of the controller's context.
 */
package com.welrira.ui.activity.menus.settings.preference.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.welrira.WelriRa.R;

import app.settings.display.SoundWarningsPreferences;

public class SoundSettingsDetailsFragment extends PreferenceFragment implements SoundWarningsPreferences.SettingsHost {
    public SoundWarningsPreferences controller;

    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.pref_sound);

    }

    @Override
    public void onDestroy() {
        // Null when onStart never ran; then nothing was changed or attached.
        SoundWarningsPreferences soundPreferences = this.controller;
        if (soundPreferences != null) {
            // Runs once per destroyed fragment, on the controller from the latest onStart, and
            // before the unregister below.
            soundPreferences.sendUpdateSoundSettings();
            PreferenceManager.getDefaultSharedPreferences(soundPreferences.context).unregisterOnSharedPreferenceChangeListener(soundPreferences);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(controller);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(controller);

    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.sound);
        controller = new SoundWarningsPreferences(getActivity(), getArguments(), this);
    }

    @Override
    public boolean isSoundSettingsEnabled() {
        // SoundCommunicatesFragment hosts the same controller type and answers false, so this
        // value is what tells the two hosts apart.
        return true;
    }


}
