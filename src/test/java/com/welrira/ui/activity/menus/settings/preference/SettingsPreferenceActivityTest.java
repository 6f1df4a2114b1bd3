package com.welrira.ui.activity.menus.settings.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity.Header;

import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyFuellSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacySoundSettingsPreferenceActivity;

import app.main.workflow.SettingsTarget;
import app.model2.AlertType;
import app.model2.AlertTypeList;
import app.model2.RouteTypeList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class SettingsPreferenceActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // Drawer > Settings: on a phone each header opens its page's own screen, which gets the hub's
    // extras (the server's warning types for the sound page).
    @Test
    public void soundHeaderOpensTheSoundScreenWithTheWarningTypes() {
        Intent start = new Intent(context, SettingsPreferenceActivity.class)
                .putExtra("marker", "hub");
        SettingsPreferenceActivity activity = Robolectric.buildActivity(SettingsPreferenceActivity.class, start).create().get();
        List<Header> headers = new ArrayList<>();
        activity.onBuildHeaders(headers);

        Header sound = null;
        for (Header header : headers) {
            if ("Sound".equals(String.valueOf(header.title))) {
                sound = header;
            }
        }
        activity.onHeaderClick(sound, headers.indexOf(sound));

        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LegacySoundSettingsPreferenceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("hub", opened.getStringExtra("marker"));
    }

    // Drawer > Settings > Fuel: on a phone the fuel header opens the fuel consumption page.
    @Test
    public void fuelHeaderOpensTheFuelPage() {
        SettingsPreferenceActivity activity = Robolectric.buildActivity(SettingsPreferenceActivity.class,
                new Intent(context, SettingsPreferenceActivity.class)).create().get();
        List<Header> headers = new ArrayList<>();
        activity.onBuildHeaders(headers);
        Header fuel = headers.get(5);
        assertEquals("Fuell", String.valueOf(fuel.title));

        activity.onHeaderClick(fuel, 5);

        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LegacyFuellSettingsPreferenceActivity.class.getName(), opened.getComponent().getClassName());
    }

    // A page that needs the warning types opens only when they are known; without them the phone
    // gets the header list instead.
    @Test
    public void directPageNeedsItsLists() {
        AlertTypeList alerts = new AlertTypeList(new AlertType[0]);
        Intent sound = SettingsPreferenceActivity.createIntent(context, SettingsTarget.SOUND, null, alerts);
        assertEquals(LegacySoundSettingsPreferenceActivity.class.getName(), sound.getComponent().getClassName());
        assertTrue(sound.hasExtra("warning.types.param"));

        Intent missing = SettingsPreferenceActivity.createIntent(context, SettingsTarget.SOUND, RouteTypeList.EMPTY, null);
        assertEquals(SettingsPreferenceActivity.class.getName(), missing.getComponent().getClassName());
    }
}
