package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.map.MapViewActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.core.service.RegistrationManager;
import app.geo2.GeoPoint;
import app.map.di.MapActivityIntentFactory;
import app.map.render.BaseMapPresenter;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import g.a.tf.model.binary.TileIdentifier;
import server.Accounts;
import server.NavigationServer;

/**
 * Browsing the map, signed in: each fix moves the map's position, zooming in steps closer
 * from the stored zoom, and the tiles around the position come from the stand-in server into the
 * tile cache.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MapBrowseTest {

    static Location fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void fixesMoveTheMapZoomStepsInAndTheTilesAroundComeFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try (NavigationServer server = new NavigationServer(0).start()) {
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            Accounts.Account account = server.accounts.create("driver@example.com");
            assertTrue(new RegistrationManager(app).register(account.cert, account.id, true));
            StartApp host = new StartApp();
            MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
            host.settle(app);
            ContextService service = (ContextService) host.services.get(0).get();
            BaseMapPresenter presenter = (BaseMapPresenter) service.mapController.mapController;
            LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            for (int i = 0; i < 3; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                shadowOf(locations).simulateLocation(fix(52.2297, 21.0122 + i * 0.001));
                Thread.sleep(300);
                host.settle(app);
                assertEquals(21.0122 + i * 0.001, presenter.currentRoute.data.snappedPosition.getLongitude(), 1e-4);
            }

            float before = presenter.zoomController.getValue();
            map.findViewById(R.id.zoom_in_button).performClick();
            assertTrue(presenter.zoomController.getValue() < before);

            TileIdentifier tile = TileIdentifier.forCoordinate((byte) 16, new GeoPoint(52.2297, 21.0142));
            File level = new File(app.getCacheDir(), "tiles/16");
            String[] cached = null;
            for (int i = 0; i < 50 && (cached == null || !String.join(" ", cached).contains(";" + Integer.toString(tile.code, 16) + ";")); i++) {
                Thread.sleep(200);
                host.settle(app);
                cached = level.list();
            }
            assertTrue(String.join(" ", cached).contains(";" + Integer.toString(tile.code, 16) + ";"));
        }
    }
}
