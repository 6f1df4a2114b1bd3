/*
 * A custom warning screen that inflates pref_custom_slow_down_warning, uses a
 * SlowDownWarningController, and can be started through launch.
 */
package com.welrira.ui.activity.menus.settings.preference.legacy;

import android.content.Context;
import android.content.Intent;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.settings.display.CustomWarningSoundPreferences;
import app.settings.display.PreferenceFinder;
import app.settings.display.RecordingCallback;
import app.settings.display.SlowDownWarningController;

public class SlowDownWarningActivity extends CustomWarningActivity {
    public static void launch(Context context) {
        // A plain explicit intent with no extras or flags.
        context.startActivity(new Intent(context, SlowDownWarningActivity.class));
    }

    @Override
    public CustomWarningSoundPreferences createController(RecordingCallback recordingCallback, CommonPreferenceActivity commonPreferenceActivity, PreferenceFinder preferenceFinder) {
        // As in the other subclass, this stands in for the recordingCallback argument, which is
        // the same activity.
        return new SlowDownWarningController(this, commonPreferenceActivity, preferenceFinder);
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.pref_custom_slow_down_warning;
    }
}
