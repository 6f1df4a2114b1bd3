/*
 * Shows pref_sound_freq, the voice-message frequency entries, and reports sound settings as
 * disabled to its SoundWarningsPreferences listener. Each onStart builds that listener from the
 * launch extras. It then attaches the listener and the "pref_voice_messages_frequency" list to the
 * frequency checkbox list. Both the listener and that checkbox list follow shared-preference
 * changes between onResume and onPause. Only the two sound fragments are accepted as embedded
 * fragments.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.fragment.SoundCommunicatesFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.SoundSettingsDetailsFragment;
import com.welrira.ui.components.WarningFreqCheckboxListPreference;

import app.settings.display.SoundWarningsPreferences;

public class SoundCommunicatesActivity extends CommonPreferenceActivity implements SoundWarningsPreferences.SettingsHost {
    public SoundWarningsPreferences communicatesListener;
    public WarningFreqCheckboxListPreference frequencyPreference;

    @Override
    public boolean isSoundSettingsEnabled() {
        // False here, while LegacySoundSettingsPreferenceActivity gives the same listener class
        // true.
        return false;
    }

    @Override
    public boolean isValidFragment(String fragmentName) {
        // The same two-fragment rule as the autostart screen; any other name is rejected.
        return matchesFragment(SoundCommunicatesFragment.class, fragmentName)
                || matchesFragment(SoundSettingsDetailsFragment.class, fragmentName);
    }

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

        // Both objects are unregistered, matching the two registrations in onResume.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(
                communicatesListener);

        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(
                frequencyPreference);
    }

    @Override
    public void onResume() {
        super.onResume();

        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(
                communicatesListener);

        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(
                frequencyPreference);
    }

    @Override
    public void onStart() {
        super.onStart();

        communicatesListener = new SoundWarningsPreferences(this, getIntent()
                .getExtras(), this);

        // The XML must hold both keys with these preference types; this screen dereferences the
        // checkbox list without a null check.
        frequencyPreference = (WarningFreqCheckboxListPreference) findPreferenceByKey(
                "pref_voice_messages_frequency_checkboxes");
        // The checkbox list gets the listener from this start, so a new start rebinds it to the
        // new instance.
        frequencyPreference.attachSettings(communicatesListener,
                (ListPreference) findPreferenceByKey("pref_voice_messages_frequency"));

    }
}
