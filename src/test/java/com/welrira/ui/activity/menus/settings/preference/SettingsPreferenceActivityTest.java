package com.welrira.ui.activity.menus.settings.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.preference.PreferenceActivity.Header;

import com.welrira.ui.activity.menus.settings.preference.fragment.SoundSettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.WarningsSoundSettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyFuellSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacySoundSettingsPreferenceActivity;
import com.welrira.utils.DataChunkParcelable;

import app.json.JsonObject;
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

    private static AlertType alert(int typeId, String name, String voice) {
        JsonObject json = new JsonObject();
        json.put("type.id", typeId);
        json.put("name", name);
        json.put("voice.id", voice);
        return new AlertType(json);
    }

    // Drawer > Settings > Warnings Sound: on a phone the page opens in the hub with the server's
    // warning types that have a sound, one box per name.
    @Test
    public void warningsSoundHeaderListsTheWarningTypes() throws Exception {
        AlertTypeList alerts = new AlertTypeList(new AlertType[] {alert(1, "Speed camera", "camera"),
                alert(4, "Speed camera", "camera"), alert(3, "Red light camera", null)});
        Intent start = new Intent(context, SettingsPreferenceActivity.class)
                .putExtra("warning.types.param", DataChunkParcelable.wrap(alerts));
        app.StartApp host = new app.StartApp();
        SettingsPreferenceActivity activity = (SettingsPreferenceActivity) host.startActivity(start);
        List<Header> headers = new ArrayList<>();
        activity.onBuildHeaders(headers);
        assertEquals("Warnings Sound", String.valueOf(headers.get(4).title));

        activity.onHeaderClick(headers.get(4), 4);
        host.settle(RuntimeEnvironment.getApplication());

        android.preference.PreferenceScreen page = null;
        for (android.app.Fragment shown : activity.getFragmentManager().getFragments()) {
            if (shown instanceof WarningsSoundSettingsDetailsFragment) {
                page = ((WarningsSoundSettingsDetailsFragment) shown).getPreferenceScreen();
            }
        }
        assertEquals(1, page.getPreferenceCount());
        assertEquals("Speed camera", page.getPreference(0).getTitle());
        assertEquals("warning.types.settings.1", page.getPreference(0).getKey());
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

    @Test
    public void soundPagesClosedBeforeTheyWereShownAreDestroyed() {
        Intent open = new Intent(context, SettingsPreferenceActivity.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, SoundSettingsDetailsFragment.class.getName())
                .putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
        // A page that goes before it was started: its screen finished while it was being created,
        // which the system then destroys without starting it.
        assertTrue(Robolectric.buildActivity(SettingsPreferenceActivity.class, open).create().destroy().get().isDestroyed());
        assertTrue(Robolectric.buildActivity(LegacySoundSettingsPreferenceActivity.class).create().destroy().get().isDestroyed());
    }
}
