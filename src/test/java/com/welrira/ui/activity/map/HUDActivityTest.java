package com.welrira.ui.activity.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.StartApp;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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

    // Once the core service is bound the HUD shows its hint once: a HUD recreated from its saved
    // state does not show it again.
    @Test
    public void theHintShowsOnceAndNotAgainAfterRecreation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        HUDActivity hud = (HUDActivity) host.startActivity(new Intent(app, HUDActivity.class));
        host.settle(app);

        // Other jobs of the service may show their own toasts meanwhile (a sign-in without a
        // registration); the hint is among the shown ones.
        assertEquals(1, hintsShown(app));

        ShadowToast.reset();
        Bundle saved = new Bundle();
        hud.onSaveInstanceState(saved);
        ActivityController<HUDActivity> again = Robolectric.buildActivity(HUDActivity.class).create(saved);
        again.get().onServiceBound(true, (ContextService) host.services.get(0).get());
        assertEquals(0, hintsShown(app));
    }

    private static int hintsShown(Application app) {
        int hints = 0;
        for (Toast toast : shadowOf(app).getShownToasts()) {
            TextView text = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.text);
            if (text != null && app.getString(R.string.hud_hint).equals(text.getText().toString())) {
                hints++;
            }
        }
        return hints;
    }
}

