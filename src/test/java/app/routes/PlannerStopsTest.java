package app.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import app.StartApp;
import app.StartTest;
import app.core.service.RegistrationManager;
import app.geo2.Coordinate;
import app.manager.RouteBuilder;
import app.manager.RouteFixture;
import app.map.search.MapSearchFragment;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.tripplanner.RouteListFragment;
import app.ui.points.PointListFragment;
import app.ui2.MenuAction;
import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import com.welrira.ui.activity.search.PointsListFragmentActivity;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import server.Accounts;
import server.NavigationServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The planner's stops, chosen as the user chooses them: from the recent points, as new
 * coordinates, and from the map; Navigate then shows the stand-in's route through them on the map.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class PlannerStopsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StartApp host = new StartApp();
    private NavigationServer server;

    @Before
    public void signedIn() throws Exception {
        server = StartTest.serve(app);
        Accounts.Account account = server.accounts.create("driver@example.com");
        new RegistrationManager(app).register(account.cert, account.id, true);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    // A stored trip to 52.01, 21.015 is edited: a stop added between its ends is taken from the
    // recent points (the trip's destination), the destination becomes typed coordinates, and the
    // start a place found on the map; Navigate resolves the coordinates on the map's search screen,
    // whose pick goes back to the planner, and the map shows the route through the three stops.
    @Test
    public void stopsFromRecentsCoordinatesAndTheMapAreRouted() throws Exception {
        host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        ContextService service = service();
        RouteBuilder trip = new RouteBuilder(new WaypointList(new Waypoint[] {RouteFixture.waypoint(52.0, 21.0),
                RouteFixture.waypoint(52.01, 21.015)}), 1);
        trip.typeId = 1;
        trip.routeSettings = new MultiRouteSettings(app).getOptionsForMode(1);
        service.getRouteActionController().saveRoute(null, trip.build(), false);
        TripPlannerActivity planner = edit();

        // The add button puts an empty stop before the destination; its recent points list the
        // trip's ends, and the tapped one fills it.
        ((com.welrira.view.CircleButton) planner.fragment.getView().findViewById(R.id.planner_add_waypoint)).findViewById(R.id.circle_button_image).performClick();
        host.settle(app);
        assertEquals(3, planner.planner.getRoutableWaypoints().size());
        chooseForStop(planner, 1, R.string.route_point_ss_recent);
        PointsListFragmentActivity recents = (PointsListFragmentActivity) host.follow(app, planner);
        ListView list = recents.listFragment.getListView();
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (StartApp.texts(list.getAdapter().getView(i, null, list)).contains("52.01000, 21.01500")) {
                row = i;
            }
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
        assertTrue(planner == host.follow(app, recents));
        assertEquals(21.015, stop(planner, 1).getLongitude(), 1e-4);
        // The summary of the trip through its three stops.
        for (int i = 0; i < 50 && planner.fragment.detailsData.getText().length() == 0; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        assertTrue(planner.fragment.detailsData.isShown());

        // The destination's new coordinates, typed in decimal degrees.
        chooseForStop(planner, 2, R.string.route_point_ss_new_coord);
        android.app.AlertDialog coordinates = (android.app.AlertDialog) ((android.support.v4.app.DialogFragment) planner.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        ((EditText) coordinates.findViewById(R.id.latitudeEditText)).setText("52.0");
        ((EditText) coordinates.findViewById(R.id.longitudeEditText)).setText("21.03");
        coordinates.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(app);
        // Typed coordinates are looked up only by Navigate: no route to sum up, and no summary.
        assertFalse(planner.fragment.detailsData.isShown());

        // The start from the map: the map opens for the stop, the user searches there and adds the
        // found place, which the planner gets.
        chooseForStop(planner, 0, R.string.route_point_ss_from_map);
        MapViewActivity map = (MapViewActivity) host.follow(app, planner);
        pickFound(map, "Świętokrzyska");
        assertTrue(planner == host.follow(app, map));
        // The data set's place on Swietokrzyska street.
        Coordinate start = stop(planner, 0);
        assertEquals(52.2353, start.getLatitude(), 1e-4);
        assertEquals(21.015, start.getLongitude(), 1e-4);

        // Navigate: the typed destination is looked up on the map's search screen, whose pick goes
        // back to the planner, which shows the route on the map.
        planner.fragment.getView().findViewById(R.id.planner_navigate_to_waypoints).findViewById(R.id.circle_button_image).performClick();
        MapViewActivity search = (MapViewActivity) host.follow(app, planner);
        pickFirst(search);
        map = (MapViewActivity) host.follow(app, search);
        assertEquals("com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_DISPLAY", map.getIntent().getAction());
        host.navigateOffered(app, map, service);
        Object[] stops = service.getRouteController().getRoute().routeRequest.routePoints.items;
        assertEquals(3, stops.length);
        assertEquals(start.getLongitude(), ((Waypoint) stops[0]).getLocationInfo().getLongitude(), 1e-6);
        assertEquals(21.015, ((Waypoint) stops[1]).getLocationInfo().getLongitude(), 1e-4);
        assertEquals(21.03, ((Waypoint) stops[2]).getLocationInfo().getLongitude(), 1e-4);
        assertEquals(52.0, ((Waypoint) stops[2]).getLocationInfo().getLatitude(), 1e-4);
    }

    // A stored trip from my position through 52.01, 21.015 to 52.0, 21.03, edited: the planner's
    // summary counts the leg from the position, as long as the route that Navigate then shows.
    @Test
    public void aTripFromMyPositionIsSummedAsItIsNavigated() throws Exception {
        host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        ContextService service = service();
        RouteBuilder trip = new RouteBuilder(new WaypointList(new Waypoint[] {RouteFixture.waypoint(52.01, 21.015),
                RouteFixture.waypoint(52.0, 21.03)}), 1).setUserLocationIndex(0);
        trip.typeId = 1;
        trip.routeSettings = new MultiRouteSettings(app).getOptionsForMode(1);
        service.getRouteActionController().saveRoute(null, trip.build(), false);
        TripPlannerActivity planner = edit();
        for (int i = 0; i < 50 && planner.planner.routeInfo == null; i++) {
            Thread.sleep(100);
            host.settle(app);
        }

        planner.fragment.getView().findViewById(R.id.planner_navigate_to_waypoints).findViewById(R.id.circle_button_image).performClick();
        MapViewActivity map = (MapViewActivity) host.follow(app, null);
        host.navigateOffered(app, map, service);
        Coordinate[] road = service.getRouteController().getRoute().getInfo().routePoints.landmarks;
        assertEquals(52.0, road[0].getLatitude(), 1e-4);
        assertEquals(21.0, road[0].getLongitude(), 1e-4);
        assertEquals(service.getRouteController().getRoute().summary.length, planner.planner.routeInfo.length, 0.01);
    }

    /** The main menu's first stored route, opened in the planner with its menu's Edit. */
    private TripPlannerActivity edit() throws Exception {
        MainMenuActivity menu = front(MainMenuActivity.class);
        ListView routes = null;
        for (android.support.v4.app.Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RouteListFragment) {
                routes = ((RouteListFragment) fragment).listView;
            }
        }
        routes.getOnItemLongClickListener().onItemLongClick(routes, routes.getAdapter().getView(0, null, routes), 0, 0);
        host.settle(app);
        tapLabelled(((android.support.v4.app.DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("route_memory_dialog")).getDialog(),
                app.getString(MenuAction.EDIT.labelRes));
        return (TripPlannerActivity) host.follow(app, null);
    }

    private static Coordinate stop(TripPlannerActivity planner, int index) {
        return planner.planner.getRoutableWaypoints().get(index).point.location.getLocationInfo();
    }

    /** On the map's search screen the user searches the phrase and adds the first place found. */
    private void pickFound(MapViewActivity map, String phrase) throws Exception {
        map.onSearchRequested();
        host.settle(app);
        MapSearchFragment search = (MapSearchFragment) map.overlayFragment;
        search.editor.setText(phrase);
        search.editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        pickFirst(map);
    }

    /** The user taps the first result the map's search screen lists and its add button. */
    private void pickFirst(MapViewActivity map) throws Exception {
        for (int i = 0; i < 50 && !(map.overlayFragment instanceof MapSearchFragment
                && ((MapSearchFragment) map.overlayFragment).listView.getAdapter() != null
                && ((MapSearchFragment) map.overlayFragment).listView.getAdapter().getCount() > 0); i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        MapSearchFragment search = (MapSearchFragment) map.overlayFragment;
        search.listView.performItemClick(null, 0, 0);
        host.settle(app);
        ((parking.baseinfo.PointDetailsFragment) search.pagerAdapter.instantiateItem(search.pager, 0)).headerViews.expandedHolder.primaryButton.performClick();
        host.settle(app);
    }

    /** The core service, with the settings synced and the device's GPS at 52.0, 21.0. */
    private ContextService service() throws Exception {
        ContextService service = (ContextService) host.services.get(0).get();
        for (int i = 0; i < 100 && service.syncManager.remoteDataManager.getItem().items.length == 0; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        StartApp.reportFix(app, 52.0, 21.0);
        for (int i = 0; i < 50 && service.gpsLocationManager.getLastLocation() == null; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        return service;
    }

    private <T> T front(Class<T> type) {
        for (int i = host.activities.size() - 1; i >= 0; i--) {
            if (type.isInstance(host.activities.get(i).get())) {
                return type.cast(host.activities.get(i).get());
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The user taps a planner stop's more button and the action with the label. */
    private void chooseForStop(TripPlannerActivity planner, int stop, int label) throws Exception {
        planner.fragment.editorsContainer.getChildAt(stop).findViewById(R.id.more).performClick();
        host.settle(app);
        tapLabelled(((android.support.v4.app.DialogFragment) planner.getSupportFragmentManager().findFragmentByTag("main_menu_routes_long_click")).getDialog(),
                app.getString(label));
    }

    /** The user taps the row of a dialog's list that shows the label. */
    private void tapLabelled(android.app.Dialog dialog, String label) throws Exception {
        ListView list = listIn(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (StartApp.texts(list.getAdapter().getView(i, null, list)).contains(label)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                host.settle(app);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static ListView listIn(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView list = listIn(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
