package com.welrira.ui.activity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.StartApp;
import app.json.JsonObject;
import app.model2.PromptDialog;
import app.preferences.PrefKey;
import com.welrira.utils.DataChunkParcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class SettingChangeActivityTest {

    /** Opens the screen as a "settings.change" message does, asking to switch the given features on. */
    private static SettingChangeActivity askToSwitchOn(String... features) {
        JsonObject settings = new JsonObject();
        for (String feature : features) {
            settings.entries.put(feature, true);
        }
        JsonObject prompt = new JsonObject();
        prompt.entries.put(" app.settings ", settings);
        prompt.entries.put("message.html", "Share your trips live?");
        prompt.entries.put("positive.label", "Switch on");
        prompt.entries.put("negative.label", "Not now");
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        SettingChangeActivity.start(caller, 3, DataChunkParcelable.wrap(new PromptDialog(prompt)));
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SettingChangeActivity.class, started).create().get();
    }

    /** "Switch on" turns live trips on at once and closes; the agreement feature first opens its terms. */
    @Test
    public void switchesTheAskedFeatureOn() {
        SettingChangeActivity liveTrips = askToSwitchOn("live.trips.enabled");
        assertFalse(liveTrips.settingsHelper.getBoolean(PrefKey.SETTINGS_LIVE_TRIPS_MODE));

        liveTrips.positiveButton.performClick();

        assertTrue(liveTrips.settingsHelper.getBoolean(PrefKey.SETTINGS_LIVE_TRIPS_MODE));
        assertTrue(liveTrips.isFinishing());

        SettingChangeActivity agreement = askToSwitchOn("my.ct.enabled");
        agreement.positiveButton.performClick();

        assertFalse(agreement.isFinishing());
        Intent terms = shadowOf(agreement).getNextStartedActivityForResult().intent;
        assertEquals(CTRegulatoryActivity.class.getName(), terms.getComponent().getClassName());
    }
}
