package app.map.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.util.FavoriteLocationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.geo2.Coordinate;
import app.map.di.MapActivityIntentFactory;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.NavigationServer;

/**
 * Picking a point (job 10): on the point picker the confirm hands the point under the map's centre
 * back to the screen that asked, with the waypoint slot it asked for; from the third entry on the
 * map hints at its menu.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class PointPickTest {

    @Test
    public void theConfirmedPointGoesBackToTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        try (NavigationServer server = new NavigationServer(0).start()) {
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            for (int slot : new int[]{2, 0, 1}) {
                StartApp host = new StartApp();
                MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createMapIntent(slot, true));
                host.settle(app);
                // From the third entry on, the map hints at its menu.
                android.widget.TextView hint = map.findViewById(R.id.hint_tutorial).findViewById(R.id.tutorial_content);
                assertEquals(slot == 1 ? app.getString(R.string.tutorial_map_menu) : "", hint.isShown() ? hint.getText().toString() : "");

                // The user taps confirm once the screen has its service (the button listens from then).
                map.findViewById(R.id.tracking_button).performClick();
                for (int i = 0; i < 50 && shadowOf(map).getResultCode() != Activity.RESULT_OK; i++) {
                    Thread.sleep(100);
                    host.settle(app);
                    map.findViewById(R.id.tracking_button).performClick();
                }

                assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
                FavoriteLocationResult result = MapViewActivity.getSelectedPoint(shadowOf(map).getResultIntent());
                assertEquals(slot, result.locationId);
                // The point under the map's centre (the camera the map's drawing moves).
                Coordinate centre = map.mapController.getCenterPlace().getLocationInfo();
                Coordinate picked = result.location.location.getLocationInfo();
                assertEquals(centre.getLatitude(), picked.getLatitude(), 1e-6);
                assertEquals(centre.getLongitude(), picked.getLongitude(), 1e-6);
                host.activities.get(0).pause().stop().destroy();
            }
        }
    }
}
