package app.placedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.map.MapActivity;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import com.welrira.ui.utils.PointListItem;
import com.welrira.utils.DataChunkParcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.model2.FavoriteLocation;
import app.model2.RouteRequest;
import app.model2.Waypoint;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.NavigationServer;

/**
 * Place details on the new map screen, from the main menu's point list: the map opens on the point
 * and its details panel shows that point; adding it to the route opens the planner on it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class PlaceDetailsOnMapTest {

    @Test
    public void aPointOfTheMainMenuShowsItsDetailsPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavigationServer server = new NavigationServer(0).start();
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        try {
            StartApp host = new StartApp();
            MainMenuActivity menu = (MainMenuActivity) host.startActivity(new Intent(app, MainMenuActivity.class));
            host.settle(app);
            for (String name : new String[]{"Cafe", "Museum"}) {
                FavoriteLocation point = new FavoriteLocation(name,
                        new Waypoint(new LocationPoint(new GeoPoint(52.2, 21.0), 0), null));
                menu.onPointItemClick(new PointListItem(name, "", point, null, null, null, 0, false, true, null, null,
                        null, null, null));
                MapActivity map = (MapActivity) host.startActivity(Shadows.shadowOf(app).getNextStartedActivity());
                host.settle(app);

                PlaceDetailsPanelFragment panel = (PlaceDetailsPanelFragment) map.getSupportFragmentManager()
                        .findFragmentById(R.id.map_place_details_panel_container);
                assertNotNull(panel);
                android.widget.TextView shown = panel.getView().findViewById(R.id.place_name);
                assertEquals(name + " 52.20000, 21.00000", shown.getText().toString());
                // Adding the place to the route (there is none yet) opens the planner on a route to it.
                panel.getView().findViewById(R.id.addToRouteButton).performClick();
                Intent planner = Shadows.shadowOf(app).getNextStartedActivity();
                assertEquals(TripPlannerActivity.class.getName(), planner.getComponent().getClassName());
                assertEquals("action.plan.route", planner.getStringExtra("param.action"));
                RouteRequest route = new RouteRequest(((DataChunkParcelable) planner.getParcelableExtra("param.route_declaration")).chunk);
                assertEquals(point.location, route.routePoints.items[route.routePoints.items.length - 1]);
                map.finish();
            }
        } finally {
            server.close();
        }
    }
}
