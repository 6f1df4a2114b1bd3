package app.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.backlight.DaytimeListener;
import app.logs.client.ClientEventLogger;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DayTimeManagerTest {

    // The map menu's day/night button switches the map to night and tells the map; the automatic
    // switch (when enabled) leaves a manual choice alone for 12 hours, then applies again.
    @Test
    public void manualDayNightSwitchHoldsOffTheAutomaticSwitchForTwelveHours() {
        DefaultPreferences preferences = new DefaultPreferences(RuntimeEnvironment.getApplication());
        preferences.putBoolean(PrefKey.NIGHT_VISION, false);
        preferences.putBoolean(PrefKey.DAY_NIGHT_SWITCHING, true);
        DayTimeManager dayNight = new DayTimeManager(preferences, ClientEventLogger.getInstance().logEventSender);
        final List<Boolean> told = new ArrayList<>();
        dayNight.addListener(new DaytimeListener() {
            @Override
            public void onDaytimeChanged(boolean day) {
                told.add(day);
            }
        });

        // As the map menu does it.
        dayNight.setDayTime2(!dayNight.isNightVisionEnabled(), true);
        assertTrue(preferences.getBoolean(PrefKey.NIGHT_VISION));

        dayNight.setDayTime2(true, false);
        assertTrue(preferences.getBoolean(PrefKey.NIGHT_VISION));

        dayNight.lastManualChangeTime -= 43200001L;
        dayNight.setDayTime2(true, false);
        assertFalse(preferences.getBoolean(PrefKey.NIGHT_VISION));
        assertEquals(Arrays.asList(false, true), told);
    }
}
