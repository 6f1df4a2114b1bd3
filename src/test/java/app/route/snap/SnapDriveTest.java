package app.route.snap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.welrira.services.context.ContextService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;

import app.StartApp;
import app.floating.FloatingIconController;
import app.model2.LocationInfo;
import app.model2.LocationList;
import app.model2.RouteOptions;
import app.model2.RouteRequest;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.map.panel.RoutePresenter;
import app.util.RouteFlag;
import app.map.tiles.request.RouteController;
import app.model2.RouteDefinition;
import app.manager.AlternativeRoute;
import app.model2.WarningList;
import app.model2.SearchResult;
import app.model2.SectionControlAttributes;
import app.model2.SpeedLimitInfo;
import app.model2.Warning;
import app.manager.RouteFixture;
import app.json.JsonObject;
import app.geo2.GeoPoint;
import app.map.di.MapActivityIntentFactory;

/**
 * A simulated drive: fixes fed through the location manager reach the snapper that the core
 * service subscribed to the GPS positions.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class SnapDriveTest {

    static Location fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5f);
        location.setSpeed(10f);
        location.setBearing(90f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    Application application;
    ContextService service;

    @Before
    public void openMap() throws Exception {
        application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The warning types as an earlier settings check brought them: the stand-in server's.
        JsonObject remote = new JsonObject();
        remote.entries.put("warnings", new server.MapData(server.DataSet.get()).newerBundles(new JsonObject()).get("warnings"));
        new app.core.service.SettingsStorage().save(application, app.core.service.StorageType.REMOTE_DATA, () -> remote);
        host = new StartApp();
        host.startActivity(new MapActivityIntentFactory(application).createBrowseMapIntent());
        host.settle(application);
        service = (ContextService) host.services.get(0).get();
    }

    StartApp host;

    /** Drives east along 52.23 N from the longitude given, a fix every ten seconds, 80 m apart. */
    void drive(double fromLongitude, int fixes) throws Exception {
        LocationManager locations = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < fixes; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            shadowOf(locations).simulateLocation(fix(52.2300, fromLongitude + i * 0.0012));
            Thread.sleep(300);
            host.settle(application);
        }
    }

    // Fixes fed through the location manager reach the snapper; a fix at (0, 0) is no position.
    @Test
    public void fixesReachTheSnapper() throws Exception {
        drive(21.0100, 3);
        SnapResult snapped = service.locationSource.snapState;
        assertNotNull(snapped);
        assertEquals(52.23, snapped.data.snappedPosition.getLatitude(), 0.0001);
        assertEquals(21.0112, snapped.data.snappedPosition.getLongitude(), 0.0013);

        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix(0.0, 0.0));
        Thread.sleep(300);
        host.settle(application);
        assertEquals(snapped.data.snappedPosition, service.locationSource.snapState.data.snappedPosition);
    }

    // Driving a route towards a speed camera: the map's camera warnings show it.
    @Test
    public void cameraAheadOnTheRouteIsWarned() throws Exception {
        GeoPoint[] road = {new GeoPoint(52.23, 21.0), new GeoPoint(52.23, 21.01),
                new GeoPoint(52.23, 21.02), new GeoPoint(52.23, 21.03)};
        JsonObject json = RouteFixture.json(1L, road,
                RouteFixture.cue(0, 2.0f, 3, RouteFixture.waypoint(52.23, 21.0).toJsonObject(), null),
                RouteFixture.cue(3, 0.0f, 3, RouteFixture.waypoint(52.23, 21.03).toJsonObject(), null));
        JsonObject roadData = (JsonObject) json.entries.get("road.data");
        roadData.entries.put("info.dict", new String[]{"Main"});
        roadData.entries.put("info.idxs", new short[road.length]);
        roadData.entries.put("eta", new int[]{0, 60, 120, 180});
        Warning camera = new Warning(7, 1, new GeoPoint(52.23, 21.015), null,
                new SpeedLimitInfo(null, null, 1, 0, null, null, null, null, null, null, null, null),
                500f, 800f, null, SectionControlAttributes.createDefault());
        json.entries.put("warnings", new SearchResult(new WarningList(new Warning[]{camera})).toJsonObject());
        RouteRequest request = new RouteRequest(new WaypointList(new Waypoint[]{RouteFixture.waypoint(52.23, 21.0),
                RouteFixture.waypoint(52.23, 21.03)}), new LocationList(new LocationInfo[0]), null, 1, 1,
                new RouteOptions(false, false, null, false), null, null, null, null);
        // The floating icon's navigation views are another part's (reported): left out here, the
        // guidance that runs before the camera warnings still reaches the icon model.
        ((ViewGroup) ((FloatingIconController) service.floatingIconTag).getMainIconView()).removeAllViews();
        // The route as the route controller takes a loaded one (its tile queue is another part's).
        service.routeController.setMode(RouteController.Mode.ROUTE);
        service.routeController.routeState.updateRoute(new AlternativeRoute(0, request, new RouteDefinition(json), 0), RouteFlag.OTHER);
        Thread.sleep(300);
        host.settle(application);

        drive(21.0100, 4);
        RoutePresenter warnings = service.cameraWarningListener.warningSettings;
        assertNotNull(warnings.current);
        assertEquals(7, warnings.current.first.getLink().id);
    }
}
