package com.welrira.ui.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.welrira.WelriRa.R;

import app.StartApp;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class HUDActivityTest {

    // The HUD opens mirrored for the windshield in the stored orientation; flip shows it upright,
    // rotate steps past the last of the four orientations back to the first, both remembered.
    @Test
    public void opensMirroredInTheStoredOrientationAndRemembersFlipAndRotation() {
        DefaultPreferences preferences = new DefaultPreferences(RuntimeEnvironment.getApplication());
        preferences.putInt(PrefKey.HUD_ORIENTATION_INDEX, 3);

        HUDActivity hud = Robolectric.buildActivity(HUDActivity.class).create().get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, hud.getRequestedOrientation());
        assertEquals(-1.0f, hud.findViewById(R.id.hud_container).getScaleY(), 0.0f);

        hud.onFlipClicked(null);
        hud.onRotateClicked(null);

        assertEquals(1.0f, hud.findViewById(R.id.hud_container).getScaleY(), 0.0f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, hud.getRequestedOrientation());
        DefaultPreferences stored = new DefaultPreferences(RuntimeEnvironment.getApplication());
        assertTrue(stored.getBoolean(PrefKey.HUD_STRAIGHT_MODE));
        assertEquals(0, stored.getInt(PrefKey.HUD_ORIENTATION_INDEX));
    }
}
