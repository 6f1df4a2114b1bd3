package app.map.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.util.FavoriteLocationResult;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import app.StartApp;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.map.di.MapActivityIntentFactory;
import app.map.render.MapOverlay;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.route.snap.SnapController;
import server.NavigationServer;

/**
 * Picking a point: on the point picker the confirm hands the point under the map's centre
 * back to the screen that asked, with the waypoint slot it asked for, or a tapped point from the map's
 * context menu, which GPS fixes leave where it was tapped; from the third entry on the map hints at its menu.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class, shadows = app.map.MapFramesTest.HostGles.class)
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

                Coordinate centre = null;
                if (slot == 1) {
                    // The user taps a point of the map instead and the details of its context menu,
                    // which shows the point's coordinates: that point goes back.
                    centre = GeoPoint.fromCoordinate(tap(host, map, 120, 200));
                    // Meanwhile the device's GPS reports where it is; the menu keeps the tapped point.
                    Location fix = new Location(LocationManager.GPS_PROVIDER);
                    fix.setLatitude(52.2297);
                    fix.setLongitude(21.0122);
                    fix.setAccuracy(5f);
                    fix.setTime(System.currentTimeMillis());
                    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
                    SnapController snap = ((ContextService) host.services.get(0).get()).locationSource;
                    for (int i = 0; i < 50 && (snap.snapState == null || snap.snapState.data.record.gpsTime.getTime() != fix.getTime()); i++) {
                        Thread.sleep(100);
                        host.settle(app);
                    }
                    TextView latitude = map.findViewById(R.id.menu_header_line1);
                    assertEquals(new java.text.DecimalFormat("0.0000##").format(centre.getLatitude()), latitude.getText().toString());
                    map.findViewById(R.id.menu_action).performClick();
                }
                // The user taps confirm once the screen has its service (the button listens from then).
                for (int i = 0; i < 50 && shadowOf(map).getResultCode() != Activity.RESULT_OK; i++) {
                    map.findViewById(R.id.tracking_button).performClick();
                    Thread.sleep(100);
                    host.settle(app);
                }

                assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
                FavoriteLocationResult result = MapViewActivity.getSelectedPoint(shadowOf(map).getResultIntent());
                assertEquals(slot, result.locationId);
                // The point under the map's centre (the camera the map's drawing moves).
                if (centre == null) {
                    centre = map.mapController.getCenterPlace().getLocationInfo();
                }
                Coordinate picked = result.location.location.getLocationInfo();
                assertEquals(centre.getLatitude(), picked.getLatitude(), 1e-5);
                assertEquals(centre.getLongitude(), picked.getLongitude(), 1e-5);
                host.activities.get(0).pause().stop().destroy();
            }
        }
    }

    /**
     * The user taps the map at the point; the device's GL thread has the map's surface. Returns
     * the point of the map under the tap once the context menu shows.
     */
    public static Coordinate tap(StartApp host, android.app.Activity map, int x, int y) throws Exception {
        GLSurfaceView view = glView(map.getWindow().getDecorView());
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 480, 800);
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            renderer.onDrawFrame(null);
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        View menu = map.findViewById(R.id.context_menu);
        for (int i = 0; i < 50 && !menu.isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Thread.sleep(100);
            host.settle(RuntimeEnvironment.getApplication());
        }
        assertTrue(menu.isShown());
        return ((MapOverlay) ((MapViewActivity) map).mapController.mapController).camera.unproject(x, y);
    }

    public static GLSurfaceView glView(View view) {
        if (view instanceof GLSurfaceView) {
            return (GLSurfaceView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GLSurfaceView found = glView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
