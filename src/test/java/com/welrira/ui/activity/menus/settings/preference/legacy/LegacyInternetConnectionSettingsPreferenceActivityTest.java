package com.welrira.ui.activity.menus.settings.preference.legacy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;

import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class LegacyInternetConnectionSettingsPreferenceActivityTest {

    // Settings > Internet: switching analytics on stores it in the settings that outlive a reset
    // and tells the user that the app must restart.
    @Test
    public void analyticsSwitchIsStoredAndAsksForARestart() {
        LegacyInternetConnectionSettingsPreferenceActivity activity =
                Robolectric.buildActivity(LegacyInternetConnectionSettingsPreferenceActivity.class).create().start().get();
        Preference analytics = activity.findPreferenceByKey(AppPreference.GOOGLE_ANALYTICS_ENABLED.getResourceName(activity));

        assertTrue(analytics.getOnPreferenceChangeListener().onPreferenceChange(analytics, true));
        activity.getFragmentManager().executePendingTransactions();

        assertTrue(new PersistentPreferences(activity).getBoolean(AppPreference.GOOGLE_ANALYTICS_ENABLED));
        assertNotNull(activity.getFragmentManager().findFragmentByTag("dialog.app.restart.necessity"));
    }
}
