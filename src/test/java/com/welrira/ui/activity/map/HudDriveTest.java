package com.welrira.ui.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.floating.FloatingIconController;
import app.geo2.GeoPoint;
import app.json.JsonObject;
import app.manager.AlternativeRoute;
import app.manager.RouteFixture;
import app.map.action.MapAction;
import app.map.di.MapActivityIntentFactory;
import app.map.tiles.request.RouteController;
import app.model2.LocationInfo;
import app.model2.LocationList;
import app.model2.RouteDefinition;
import app.model2.RouteOptions;
import app.model2.RouteRequest;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.util.RouteFlag;

/**
 * The HUD (job 12) from the map menu while guidance runs: a route east along 52.23 N with a turn
 * at its middle, fixes fed along it at 72 km/h; the HUD shows the speed, the arrival time and the
 * next manoeuvre with its distance.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class HudDriveTest {

    @Test
    public void guidanceFillsTheHud() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StartApp host = new StartApp();
        MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);
        ContextService service = (ContextService) host.services.get(0).get();
        GeoPoint[] road = {new GeoPoint(52.23, 21.0), new GeoPoint(52.23, 21.01),
                new GeoPoint(52.23, 21.02), new GeoPoint(52.23, 21.03)};
        JsonObject json = RouteFixture.json(1L, road,
                RouteFixture.cue(0, 2.0f, 3, RouteFixture.waypoint(52.23, 21.0).toJsonObject(), null),
                RouteFixture.cue(2, 1.5f, 1, RouteFixture.turn(4, "Main"), null),
                RouteFixture.cue(3, 0.0f, 3, RouteFixture.waypoint(52.23, 21.03).toJsonObject(), null));
        JsonObject roadData = (JsonObject) json.entries.get("road.data");
        roadData.entries.put("info.dict", new String[]{"Main"});
        roadData.entries.put("info.idxs", new short[road.length]);
        roadData.entries.put("eta", new int[]{0, 60, 120, 180});
        roadData.entries.put("roundabouts", new boolean[road.length]);
        // The floating icon's navigation views are another part's: left out as in the drive test.
        ((ViewGroup) ((FloatingIconController) service.floatingIconTag).getMainIconView()).removeAllViews();
        service.routeController.setMode(RouteController.Mode.ROUTE);
        service.routeController.routeState.updateRoute(new AlternativeRoute(0, new RouteRequest(
                new WaypointList(new Waypoint[]{RouteFixture.waypoint(52.23, 21.0), RouteFixture.waypoint(52.23, 21.03)}),
                new LocationList(new LocationInfo[0]), null, 1, 1, new RouteOptions(false, false, null, false), null, null,
                null, null), new RouteDefinition(json), 0), RouteFlag.OTHER);
        host.settle(app);

        map.onMapAction(MapAction.HUD);
        HUDActivity hud = (HUDActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        host.settle(app);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(52.23);
            fix.setLongitude(21.0020 + i * 0.0012);
            fix.setAccuracy(5f);
            fix.setSpeed(20f);
            fix.setBearing(90f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            Thread.sleep(300);
            host.settle(app);
        }

        assertEquals("72", text(hud, R.id.speed_value));
        assertNotEquals("", text(hud, R.id.arrival_time));
        assertEquals(View.VISIBLE, hud.findViewById(R.id.maneuver).getVisibility());
        assertNotEquals("", text(hud, R.id.maneuver_distance));
    }

    private static String text(HUDActivity hud, int id) {
        return String.valueOf(((TextView) hud.findViewById(id)).getText());
    }
}
