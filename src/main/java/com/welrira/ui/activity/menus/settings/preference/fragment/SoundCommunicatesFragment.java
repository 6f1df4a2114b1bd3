/*
 * Shows the voice-message frequency page from R.xml.pref_sound_freq. onStart builds a
 * SoundWarningsPreferences controller from the fragment's arguments. A frequency checkbox-list
 * preference is bound to the controller and to the list preference under
 * pref_voice_messages_frequency. Both the controller and the checkbox list listen to
 * shared-preference changes from onResume to onPause. This host answers false to
 * isSoundSettingsEnabled, where SoundSettingsDetailsFragment answers true for the same controller
 * type.
 */
package com.welrira.ui.activity.menus.settings.preference.fragment;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.welrira.WelriRa.R;
import com.welrira.ui.components.WarningFreqCheckboxListPreference;

import app.settings.display.SoundWarningsPreferences;

public class SoundCommunicatesFragment extends PreferenceFragment implements SoundWarningsPreferences.SettingsHost {
    public SoundWarningsPreferences controller;
    public WarningFreqCheckboxListPreference warningFreqPreference;

    @Override
    public Preference findPreferenceByKey(String key) {
        return findPreference(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_sound_freq);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(controller);
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(warningFreqPreference);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(controller);
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(warningFreqPreference);
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(R.string.sound_frequency);
        controller = new SoundWarningsPreferences(getActivity(), getArguments(), this);

        // Looked up again on each start, after the new controller exists, so the checkbox list is
        // always attached to the current controller.
        warningFreqPreference = (WarningFreqCheckboxListPreference) findPreferenceByKey("pref_voice_messages_frequency_checkboxes");
        // The checkbox list receives the controller and the list preference it works beside. Both
        // casts need the XML to declare exactly these types under the two keys.
        warningFreqPreference.attachSettings(controller, (ListPreference) findPreferenceByKey("pref_voice_messages_frequency"));
    }

    @Override
    public boolean isSoundSettingsEnabled() {
        return false;
    }


}
