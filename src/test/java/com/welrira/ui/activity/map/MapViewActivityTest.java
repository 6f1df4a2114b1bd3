package com.welrira.ui.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.FrameLayout;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.MainMenuActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.StartTest;
import app.map.di.MapActivityIntentFactory;
import app.geo2.GeoPoint;
import app.map.render.BaseMapPresenter;
import app.map.search.PointPickTest;
import app.model2.RouteRequest;
import app.model2.Waypoint;

/**
 * The map as the main menu opens it: browsing shows the map with its buttons (its own menu
 * closed) once the core service is bound, the zoom button zooms the core service's map out, and the context menu of a
 * tapped point navigates to that point.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MapViewActivityTest {

    @Test
    public void browsingShowsTheMapAndItsZoomButtonZoomsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp host = new StartApp();
        // The core service runs already, as it does once the main menu has shown.
        host.startActivity(new Intent(app, MainMenuActivity.class));
        host.settle(app);
        MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);

        ContextService service = (ContextService) host.services.get(0).get();
        assertFalse(map.isFinishing());
        // The map opens with its own menu closed.
        assertFalse(map.mapMenu.hasData());
        assertSame(service.mapController, map.mapController);
        FrameLayout mapLayout = map.findViewById(R.id.map);
        assertEquals(1, mapLayout.getChildCount());
        assertEquals(View.VISIBLE, map.findViewById(R.id.map_buttons).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.map_overlay_container).getVisibility());

        BaseMapPresenter presenter = (BaseMapPresenter) service.mapController.mapController;
        float before = presenter.zoomController.getValue();
        map.findViewById(R.id.zoom_out_button).performClick();
        assertTrue(presenter.zoomController.getValue() > before);
    }

    // The user taps a point of the map and Navigate in its context menu: the route settings offer
    // the way to the tapped point and, confirmed, the route is asked for to it.
    @Test
    @Config(shadows = app.map.MapFramesTest.HostGles.class)
    public void navigateFromTheMenuOfATappedPointGoesToThatPoint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (server.NavigationServer server = StartTest.serve(app)) {
            StartApp host = new StartApp();
            MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
            host.settle(app);
            GeoPoint tapped = GeoPoint.fromCoordinate(PointPickTest.tap(host, map, 120, 200));

            map.findViewById(R.id.menu_action2).performClick();
            host.settle(app);
            DialogFragment settings = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("dialog");
            String name = String.format(java.util.Locale.US, "%.5f, %.5f", tapped.getLatitude(), tapped.getLongitude());
            assertEquals(app.getString(R.string.waypoint_to) + ": " + name,
                    StartApp.texts(settings.getDialog().getWindow().getDecorView()).get(0));
            // The settings confirm themselves when their countdown runs out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            host.settle(app);
            RouteRequest route = ((ContextService) host.services.get(0).get()).getRouteController().getCurrentRoute();
            Waypoint destination = route.routePoints.items[route.routePoints.items.length - 1];
            assertEquals(tapped.getLatitude(), destination.getLocationInfo().getLatitude(), 1e-5);
            assertEquals(tapped.getLongitude(), destination.getLocationInfo().getLongitude(), 1e-5);
        }
    }
}
