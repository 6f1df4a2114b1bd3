package app.core.ui.screens.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.util.Pair;

import com.welrira.services.context.ContextService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.map.di.MapActivityIntentFactory;
import app.map.panel.RoutePresenter;
import app.model2.SpeedLimitInfo;
import app.model2.Warning;
import app.route.RouteEntry;

/**
 * The warning shown follows the device, its distance measured again at each GPS fix the
 * core service's camera warning handler hears.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class CameraWarningHandlerTest {

    static void drive(Application app, ContextService service, double latitude, long time) throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(21.0122);
        fix.setAccuracy(5);
        fix.setSpeed(10);
        fix.setTime(time);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (service.gpsLocationManager.getLastLocation() != null
                    && Math.abs(service.gpsLocationManager.getLastLocation().location.getLatitude() - latitude) < 1e-5) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shownWarningsDistanceFollowsTheFixes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        StartApp host = new StartApp();
        host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);
        ContextService service = (ContextService) host.services.get(0).get();
        RoutePresenter shown = service.cameraWarningListener.warningSettings;
        // A speed camera 1 km north of the start, shown on the warning bar until 2 km away.
        final Warning camera = new Warning(7, 1, new GeoPoint(52.2387, 21.0122), null,
                new SpeedLimitInfo(null, null, 0, 0, null, null, (short) 50, null, null, null, null, null),
                200, 0, 2000f, null);
        RouteEntry entry = new RouteEntry() {
            public boolean isFound() { return false; }
            public Iterable<Coordinate> getPoints() { return Collections.emptyList(); }
            public Warning getLink() { return camera; }
        };
        shown.current = new Pair<>(entry, 1.5);

        long start = System.currentTimeMillis();
        drive(app, service, 52.2297, start);
        assertEquals(1.0, shown.current.second, 0.01);
    }
}
