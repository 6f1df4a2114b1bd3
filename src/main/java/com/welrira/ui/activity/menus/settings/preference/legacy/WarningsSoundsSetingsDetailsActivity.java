/*
 * Shows pref_warnings under the sound title and builds a SoundWarningsSettingsController from the
 * launch intent on each start. On a restart the screen is first cleared and re-inflated, so the
 * new controller works on fresh entries. onStop unregisters the current controller from its
 * activity's default shared preferences.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.os.Bundle;
import android.preference.PreferenceManager;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.models.SoundWarningsSettingsController;

public class WarningsSoundsSetingsDetailsActivity extends CommonPreferenceActivity {
    public SoundWarningsSettingsController soundWarningsController;

    @Override
    public void onStart() {
        super.onStart();
        setTitle(R.string.sound);

        // Null only on the first start, right after onCreate inflated the XML. On later starts the
        // old entries are dropped and the XML is inflated again.
        if (soundWarningsController != null) {
            getPreferenceScreen().removeAll();
            addPreferencesFromResource(R.xml.pref_warnings);
        }
        soundWarningsController = new SoundWarningsSettingsController(this, getIntent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.pref_warnings);
    }

    @Override
    public void onStop() {
        SoundWarningsSettingsController soundWarningsController = this.soundWarningsController;
        // Relies on onStart having set the controller; it is the one from the latest start.
        PreferenceManager.getDefaultSharedPreferences(soundWarningsController.activity).unregisterOnSharedPreferenceChangeListener(soundWarningsController);
        super.onStop();
    }
}
