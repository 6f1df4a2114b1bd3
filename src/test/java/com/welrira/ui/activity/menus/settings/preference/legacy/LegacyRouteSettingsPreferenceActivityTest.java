package com.welrira.ui.activity.menus.settings.preference.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity.Header;
import android.preference.PreferenceGroup;
import android.widget.ListView;

import com.welrira.ui.activity.menus.settings.preference.SettingsPreferenceActivity;
import com.welrira.utils.DataChunkParcelable;

import app.json.JsonObject;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class LegacyRouteSettingsPreferenceActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static RouteType type(int id, int kind) {
        JsonObject json = new JsonObject();
        json.put("name", "type " + id);
        json.values.put("identifier", id);
        json.values.put("kind", kind);
        json.values.put("waypoint.limit", 5);
        return new RouteType(json);
    }

    // Drawer > Settings > Route, for a car and a public transport trip type: every option shows
    // once, and a tap on a box stores its new state.
    @Test
    public void eachOptionShowsOnceAndATapIsStored() throws Exception {
        DefaultPreferences stored = new DefaultPreferences(context);

        LegacyRouteSettingsPreferenceActivity car = open("5");
        List<String> keys = keys(car.getPreferenceScreen(), new ArrayList<>());
        assertEquals(keys.toString(), keys.size(), new java.util.HashSet<>(keys).size());
        assertTrue(keys.contains(PrefKey.AUTOREROUTING_ENABLED.getResourceName(context)));
        assertTrue(keys.contains(PrefKey.SETTINGS_TRIP_CAR_AVOID_TOLL_ROADS.getResourceName(context)));
        tap(car, PrefKey.AUTOREROUTING_ENABLED);
        assertFalse(stored.getBoolean(PrefKey.AUTOREROUTING_ENABLED));
        tap(car, PrefKey.SETTINGS_TRIP_CAR_AVOID_TOLL_ROADS);
        assertTrue(stored.getBoolean(PrefKey.SETTINGS_TRIP_CAR_AVOID_TOLL_ROADS));

        LegacyRouteSettingsPreferenceActivity bus = open("7");
        keys = keys(bus.getPreferenceScreen(), new ArrayList<>());
        assertEquals(keys.toString(), keys.size(), new java.util.HashSet<>(keys).size());
        assertTrue(keys.contains(PrefKey.SETTINGS_TRIP_PUBLIC_MODE.getResourceName(context)));
        assertFalse(keys.contains(PrefKey.SETTINGS_TRIP_CAR_AVOID_TOLL_ROADS.getResourceName(context)));
        tap(bus, PrefKey.SETTINGS_TRIP_PUBLIC_AVOID_BUSES);
        assertTrue(stored.getBoolean(PrefKey.SETTINGS_TRIP_PUBLIC_AVOID_BUSES));
        assertTrue(((CheckBoxPreference) bus.findPreference(PrefKey.SETTINGS_TRIP_PUBLIC_AVOID_BUSES.getResourceName(context))).isChecked());
    }

    private LegacyRouteSettingsPreferenceActivity open(String tripType) throws Exception {
        new DefaultPreferences(context).putString(PrefKey.SETTINGS_TRIP_TYPE, tripType);
        RouteTypeList types = new RouteTypeList(new RouteType[]{type(5, 1), type(7, 3)});
        SettingsPreferenceActivity hub = Robolectric.buildActivity(SettingsPreferenceActivity.class,
                new Intent(context, SettingsPreferenceActivity.class).putExtra("param.route_types", DataChunkParcelable.wrap(types)))
                .create().get();
        List<Header> headers = new ArrayList<>();
        hub.onBuildHeaders(headers);
        assertEquals("Route", String.valueOf(headers.get(2).title));
        hub.onHeaderClick(headers.get(2), 2);
        Intent opened = shadowOf(hub).getNextStartedActivity();
        app.StartApp host = new app.StartApp();
        LegacyRouteSettingsPreferenceActivity page = (LegacyRouteSettingsPreferenceActivity) host.startActivity(opened);
        host.settle(RuntimeEnvironment.getApplication());
        return page;
    }

    private static List<String> keys(PreferenceGroup group, List<String> keys) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            keys.add(preference.getKey());
            if (preference instanceof PreferenceGroup) {
                keys(((PreferenceGroup) preference), keys);
            }
        }
        return keys;
    }

    // The user's tap on the preference's row in the page's list.
    private static void tap(LegacyRouteSettingsPreferenceActivity page, PrefKey key) {
        Preference preference = page.findPreference(key.getResourceName(page));
        ListView list = page.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(key + " is not on the page");
    }
}
