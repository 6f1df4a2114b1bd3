package com.welrira.ui.activity.menus.settings.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;

import com.welrira.WelriRa.R;
import com.welrira.ui.workflow.util.MultiRouteSettings;

import app.json.JsonObject;
import app.model2.TripPreferences;
import app.settings.display.RouteSettingsController;
import app.ui.dialogs.DialogType;
import com.welrira.utils.DataChunkParcelable;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = app.StartApp.HostApplication.class)
public class RouteSettingsPreferenceActivityTest {

    private static RouteType type(int id, int kind) {
        JsonObject json = new JsonObject();
        json.put("name", "type " + id);
        json.values.put("identifier", id);
        json.values.put("kind", kind);
        json.values.put("waypoint.limit", 5);
        return new RouteType(json);
    }

    // The screen is opened the way the planner opens it (start); the user picks another route type
    // in the list and presses OK: the caller gets the new type back under result.multi_route_settings.
    @Test
    public void pickedRouteTypeIsReturnedOnOk() {
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        RouteTypeList types = new RouteTypeList(new RouteType[]{type(5, 1), type(7, 3)});
        // the stored trip type, kept as a string like the settings list and the reset write it
        new DefaultPreferences(RuntimeEnvironment.getApplication()).putString(PrefKey.SETTINGS_TRIP_TYPE, "5");
        MultiRouteSettings settings = new MultiRouteSettings(RuntimeEnvironment.getApplication());
        RouteSettingsPreferenceActivity.start(caller, "com.welrira.activity.action.TRIP_PLANER_SETTINGS", 3, settings, types, true);
        Intent started = shadowOf(caller).getNextStartedActivity();

        RouteSettingsPreferenceActivity screen = Robolectric.buildActivity(RouteSettingsPreferenceActivity.class, started).create().get();
        ListPreference tripType = (ListPreference) screen.findPreferenceByKey(PrefKey.SETTINGS_TRIP_TYPE.getResourceName(screen));
        assertEquals("5", tripType.getValue());
        screen.settingsController.onPreferenceChange(tripType, "7");
        screen.findViewById(R.id.buttonOK).performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        MultiRouteSettings result = RouteSettingsPreferenceActivity.getResultSettings(shadow.getResultIntent());
        assertEquals(Integer.valueOf(7), result.tripType);
    }

    // The planner's date dialog answers with a timestamp: negative marks an arrival time, and a
    // time not in the future means "leave now" (no planned time at all).
    @Test
    public void dateDialogAnswerSetsArrivalDepartureOrNow() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RouteSettingsPreferenceActivity.class)
                .putExtra("param.route_types", DataChunkParcelable.wrap(new RouteTypeList(new RouteType[]{type(7, 3)})))
                .putExtra("param.multi_route_settings", new MultiRouteSettings(7, null,
                        new TripPreferences(null, false, false, "", "", 0), null, null));
        RouteSettingsController controller = Robolectric.buildActivity(RouteSettingsPreferenceActivity.class, start)
                .create().get().settingsController;
        long future = System.currentTimeMillis() + 3_600_000L;

        controller.handleIntent(dateAnswer(-future));
        assertEquals(future, controller.routeSettings.departureTime.getTime());
        assertEquals(1, controller.getDateTimeMode());

        controller.handleIntent(dateAnswer(future));
        assertEquals(future, controller.routeSettings.departureTime.getTime());
        assertEquals(-1, controller.getDateTimeMode());

        controller.handleIntent(dateAnswer(-(System.currentTimeMillis() - 60_000L)));
        assertNull(controller.routeSettings.departureTime);
        assertNull(controller.routeSettings.publicTripOptions.arrival);
    }

    private static Intent dateAnswer(long timestamp) {
        return new Intent(DialogType.DIALOG_PLANNER_SETTINGS_DATE_TIME.name())
                .putExtra("key.extra_data_0", timestamp)
                .putExtra("key.extra_data_1", R.string.planner_planed_departure);
    }
}
