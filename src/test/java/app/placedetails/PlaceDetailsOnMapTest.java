package app.placedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
 * and its details panel shows that point; adding it to the route opens the planner on it. A place
 * found there shows the details the server holds, the car park nearest to it and the travel time to it,
 * and added to the route it becomes the latest of the recent points.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class PlaceDetailsOnMapTest {

    /**
     * Signed in, on the map opened from the main menu, the user searches a place of the stand-in's
     * data set, which the map shows as the one found: its details (address, phone, web page,
     * opening hours) come from the server, the travel time from the device's position is shown, and
     * the nearest car park.
     */
    @Test
    public void aFoundPlaceShowsItsDetailsAndTheNearestCarPark() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        try (NavigationServer server = new NavigationServer(0).start()) {
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            server.Accounts.Account account = server.accounts.create("driver@example.com");
            new app.core.service.RegistrationManager(app).register(account.cert, account.id, true);
            StartApp host = new StartApp();
            MainMenuActivity menu = (MainMenuActivity) host.startActivity(new Intent(app, MainMenuActivity.class));
            host.settle(app);
            FavoriteLocation home = new FavoriteLocation("Home", new Waypoint(new LocationPoint(new GeoPoint(52.2297, 21.0122), 0), null));
            menu.onPointItemClick(new PointListItem("Home", "", home, null, null, null, 0, false, true, null, null,
                    null, null, null));
            MapActivity map = (MapActivity) host.startActivity(Shadows.shadowOf(app).getNextStartedActivity());
            host.settle(app);
            // The device's GPS reports where it is.
            com.welrira.services.context.ContextService service = (com.welrira.services.context.ContextService) host.services.get(0).get();
            android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            fix.setLatitude(52.2297);
            fix.setLongitude(21.0122);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            Shadows.shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
            for (int i = 0; i < 50 && service.gpsLocationManager.getLastLocation() == null; i++) {
                Thread.sleep(100);
                host.settle(app);
            }

            android.widget.AutoCompleteTextView editor = map.findViewById(R.id.map_search_editor);
            editor.setText("orlen");
            editor.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            PlaceDetailsPanelFragment panel = (PlaceDetailsPanelFragment) map.getSupportFragmentManager()
                    .findFragmentById(R.id.map_place_details_panel_container);
            android.widget.ListView contacts = panel.getView().findViewById(R.id.place_details_contact_info);
            android.widget.TextView carPark = panel.getView().findViewById(R.id.car_park_distance_eta);
            android.widget.TextView travelTime = panel.getView().findViewById(R.id.travel_time);
            for (int i = 0; i < 50 && (contacts.getAdapter() == null || contacts.getAdapter().getCount() < 4 || carPark.length() == 0
                    || travelTime.getVisibility() != android.view.View.VISIBLE); i++) {
                Thread.sleep(100);
                host.settle(app);
            }

            java.util.List<String> rows = new java.util.ArrayList<>();
            for (int i = 0; i < contacts.getAdapter().getCount(); i++) {
                rows.addAll(StartApp.texts(contacts.getAdapter().getView(i, null, contacts)));
            }
            assertEquals("[Świętokrzyska 14, Warszawa, Polska, 52.235300 21.015000, +48 22 100 00 03, www.stacja.example.pl]", rows.toString());
            assertTrue(StartApp.texts(panel.getView()).contains("0:00-24:00"));
            // The nearest car park of the data set (Mazowiecka), its walk and the time it takes.
            assertEquals(android.view.View.VISIBLE, panel.getView().findViewById(R.id.nearby_car_parks_layout).getVisibility());
            assertEquals(" 270 m, 3 min", carPark.getText().toString());
            // The route from the device's position to the place along the roads (Aleje Jerozolimskie,
            // Nowy Świat one way): 1600 m at the car route's 50 km/h.
            assertEquals(android.view.View.VISIBLE, travelTime.getVisibility());
            assertEquals("2 min", travelTime.getText().toString());
            assertEquals("1600 m", ((android.widget.TextView) panel.getView().findViewById(R.id.travel_dst)).getText().toString());

            // Added to the route, the found place is the latest of the main menu's recent points.
            panel.getView().findViewById(R.id.addToRouteButton).performClick();
            android.widget.ListView points = null;
            for (android.support.v4.app.Fragment page : menu.getSupportFragmentManager().getFragments()) {
                if (page instanceof app.tripplanner.DiagnosticListFragment) {
                    points = ((app.tripplanner.DiagnosticListFragment) page).listView;
                }
            }
            assertEquals("[Orlen Świętokrzyska, Orlen Świętokrzyska, Warszawa]", StartApp.texts(points.getAdapter().getView(1, null, points)).toString());

            // Correcting the place from its panel: the point picked on the map for it
            // comes back to the form's own location label, not to a category row's.
            panel.getView().findViewById(R.id.edit_poi_button).performClick();
            com.welrira.ui.activity.forms.FormActivity form = (com.welrira.ui.activity.forms.FormActivity) host.startActivity(Shadows.shadowOf(app).getNextStartedActivity());
            host.settle(app);
            form.findViewById(R.id.poi_location_map).performClick();
            Intent pick;
            do {
                pick = Shadows.shadowOf(app).getNextStartedActivity();
            } while (!com.welrira.ui.activity.map.MapViewActivity.class.getName().equals(pick.getComponent().getClassName()));
            com.welrira.ui.activity.map.MapViewActivity picker = (com.welrira.ui.activity.map.MapViewActivity) host.startActivity(pick);
            for (int i = 0; i < 50 && Shadows.shadowOf(picker).getResultCode() != android.app.Activity.RESULT_OK; i++) {
                Thread.sleep(100);
                host.settle(app);
                picker.findViewById(R.id.tracking_button).performClick();
            }
            GeoPoint picked = GeoPoint.fromCoordinate(com.welrira.ui.activity.map.MapViewActivity.getSelectedPoint(
                    Shadows.shadowOf(picker).getResultIntent()).location.location.getLocationInfo());
            host.returnFromFinished();
            host.settle(app);
            android.view.ViewGroup fields = (android.view.ViewGroup) form.findViewById(R.id.form_title).getParent();
            android.widget.TextView label = null;
            for (int i = 0; i < fields.getChildCount(); i++) {
                if (fields.getChildAt(i).getId() == R.id.poi_location) {
                    label = (android.widget.TextView) fields.getChildAt(i);
                }
            }
            assertEquals(picked.describe(), label.getText().toString());

            // Back on the map, a point without details shows no opening hours of the place before.
            form.onBackPressed();
            host.returnFromFinished();
            host.settle(app);
            editor.setText("52.25, 21.05");
            editor.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            android.widget.TextView name = panel.getView().findViewById(R.id.place_name);
            for (int i = 0; i < 50 && !"52.25, 21.05".equals(name.getText().toString()); i++) {
                Thread.sleep(100);
                host.settle(app);
            }
            host.settle(app);
            assertEquals("52.25, 21.05", name.getText().toString());
            assertFalse(StartApp.texts(panel.getView()).contains("0:00-24:00"));
        }
    }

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
