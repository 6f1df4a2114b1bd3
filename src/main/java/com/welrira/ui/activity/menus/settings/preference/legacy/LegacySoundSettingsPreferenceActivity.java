/*
 * Shows pref_sound and reports sound settings as enabled to a SoundWarningsPreferences listener
 * built in each onStart from the launch extras. The listener follows shared-preference changes
 * between onResume and onPause. On destroy it sends the sound settings update and is unregistered
 * from its context's default preferences.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.settings.display.SoundWarningsPreferences;

public class LegacySoundSettingsPreferenceActivity extends CommonPreferenceActivity implements SoundWarningsPreferences.SettingsHost {
    public SoundWarningsPreferences soundListener;

    @Override
    public boolean isSoundSettingsEnabled() {
        // The same listener class gets false from SoundCommunicatesActivity.
        return true;
    }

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
        SoundWarningsPreferences soundListener = this.soundListener;
        if (soundListener != null) {
            // Sent before unregistering, while the listener still holds the latest values.
            soundListener.sendUpdateSoundSettings();
            PreferenceManager.getDefaultSharedPreferences(soundListener.context).unregisterOnSharedPreferenceChangeListener(soundListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(soundListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(soundListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Extras are null when the screen was launched without any.
        soundListener = new SoundWarningsPreferences(this, getIntent().getExtras(), this);
    }
}
