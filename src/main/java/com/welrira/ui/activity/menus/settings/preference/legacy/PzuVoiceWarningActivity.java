/*
 * A custom warning screen that inflates pref_sound_pzu_voice_warning and uses a
 * PzuSchoolController as its controller.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.settings.display.CustomWarningSoundPreferences;
import app.settings.display.PreferenceFinder;
import app.settings.display.PzuSchoolController;
import app.settings.display.RecordingCallback;

public class PzuVoiceWarningActivity extends CustomWarningActivity {
    @Override
    public CustomWarningSoundPreferences createController(RecordingCallback recordingCallback, CommonPreferenceActivity commonPreferenceActivity, PreferenceFinder preferenceFinder) {
        // Passes this rather than recordingCallback; CustomWarningActivity calls this with the
        // same activity for both.
        return new PzuSchoolController(this, commonPreferenceActivity, preferenceFinder);
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.pref_sound_pzu_voice_warning;
    }
}
