package com.welrira.ui.activity.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.services.map.RouteRepresentation;
import com.welrira.ui.activity.map.MapActivity;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.utils.PointListItem;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.StartTest;
import app.core.service.RegistrationManager;
import app.data.RoutePlanner;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.manager.RouteBuilder;
import app.map.action.MapAction;
import app.map.di.SearchSourceType;
import app.map.mvvm.MapActivityController;
import app.map.search.MapSearchFragment;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.nav.services.navigation.MapScreenType;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.search.list.PointAction;
import app.tripplanner.DiagnosticListFragment;
import app.tripplanner.RouteListFragment;
import app.ui2.MenuAction;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import server.Accounts;
import server.NavigationServer;

/**
 * The main menu's own entries as the signed-in user finds them after the start: the bar over the
 * pages opens the map, the search and the favourites' search, the first page lists
 * the saved location, the favourites and the recent points, a recent point is added to the
 * favourites from its menu and "Add home" names the place found the home, the route
 * page's stored trips open on the map and are renamed, navigated from their details and deleted
 * from their long press,
 * and opening the app while navigating goes back to the route.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MainMenuJobsTest {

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

    /** The app's start from the launcher, up to the screen in front. */
    private Activity launch() throws Exception {
        return host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    /** The core service, once it has the server's route types and the device's GPS has reported where it is. */
    private ContextService service() throws Exception {
        ContextService service = (ContextService) host.services.get(0).get();
        for (int i = 0; i < 100 && service.syncManager.remoteDataManager.getItem().items.length == 0; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        fix(service);
        return service;
    }

    /** The device's GPS reports where it is. */
    private void fix(ContextService service) throws Exception {
        StartApp.reportFix(app, 52.2, 21.0);
        host.settle(app);
        for (int i = 0; i < 50 && service.gpsLocationManager.getLastLocation() == null; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
    }

    /** Taps the view and brings up the screen that the tap starts. */
    private Activity tap(View view) throws Exception {
        assertTrue(view.isShown());
        view.performClick();
        host.settle(app);
        return host.startActivity(shadowOf(app).getNextStartedActivity());
    }

    /** The user leaves the screen in front with Back and comes back to the one below. */
    private void back() throws Exception {
        host.activities.get(host.activities.size() - 1).get().finish();
        host.follow(app, null);
    }

    private static <T extends Fragment> T page(MainMenuActivity menu, Class<T> type) {
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The main looper runs what the tap posted. */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The text of a row of the list as it is drawn. */
    private static String label(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The row of the list whose view of the id is drawn with the text. */
    private static int row(ListView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView view = list.getAdapter().getView(i, null, list).findViewById(id);
            if (view != null && text.contentEquals(view.getText())) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static Waypoint point(double lat, double lon) {
        return new Waypoint(new LocationPoint(new GeoPoint(lat, lon), 0), null);
    }

    @Test
    public void theBarOpensTheMapAndTheSearch() throws Exception {
        MainMenuActivity menu = (MainMenuActivity) launch();
        ContextService service = service();

        // The search finds the data set's two places of the name.
        MapViewActivity search = (MapViewActivity) tap(menu.findViewById(R.id.main_menu_search));
        host.settle(app);
        fix(service);
        MapSearchFragment fragment = (MapSearchFragment) search.overlayFragment;
        fragment.editor.setText("świętokrzyska");
        fragment.editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 50 && (fragment.listView.getAdapter() == null || fragment.listView.getAdapter().getCount() < 2); i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        assertEquals(2, fragment.listView.getAdapter().getCount());
        back();

        // The favourites button opens the search whose places are added to the favourites.
        menu.findViewById(R.id.main_menu_favorites).performClick();
        MapViewActivity favourites = (MapViewActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        assertEquals(SearchSourceType.FAVORITES, favourites.getStyle());
        favourites.finish();
        host.returnFromFinished();

        MapActivity map = (MapActivity) tap(menu.findViewById(R.id.main_menu_map));
        host.settle(app);
        assertFalse(map.isFinishing());
        FrameLayout mapLayout = map.findViewById(R.id.map);
        assertSame(((app.map.render.MapPresenter) service.mapController.mapController).getMapView(), mapLayout.getChildAt(0));
    }

    @Test
    public void theFirstPageListsTheSavedLocationTheFavouritesAndTheRecentPoints() throws Exception {
        MainMenuActivity menu = (MainMenuActivity) launch();
        ContextService service = service();
        // The user has a favourite and has been to another point.
        RoutePlanner points = service.syncManager.userLocations;
        points.rename(points.findLocation(point(52.21, 21.01)), "Office");
        points.findLocation(point(52.23, 21.03));
        // On the map the user saves the location, then comes back.
        MapViewActivity map = (MapViewActivity) tap(menu.findViewById(R.id.main_menu_search));
        host.settle(app);
        map.onMapAction(MapAction.SAVE_MY_LOCATION);
        back();

        ListView list = page(menu, DiagnosticListFragment.class).listView;
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(app.getString(R.string.my_saved_location), label(list, 0, R.id.label_textview));
        // No favourite is the home: the list offers to add one.
        assertEquals(app.getString(R.string.add_home), label(list, 1, R.id.button_item_title));
        assertEquals("Office", label(list, 2, R.id.label_textview));
        // The recent point is named by where it is.
        assertTrue(label(list, 3, R.id.label_textview).startsWith("52.23"));

        // Its menu adds it to the favourites under the name typed: the list shows it at once.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 3);
        idle();
        DialogFragment pointMenu = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("point_menu_dialog");
        ListView entries = find(pointMenu.getDialog().getWindow().getDecorView(), ListView.class);
        entries.performItemClick(null, 0, 0);
        idle();
        DialogFragment name = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("handleFavorite");
        ((EditText) name.getDialog().findViewById(R.id.edit_text)).setText("Gym");
        ((AlertDialog) name.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        row(list, R.id.label_textview, "Gym");

        // "Add home" searches the place and names it the home.
        int addHome = row(list, R.id.button_item_title, app.getString(R.string.add_home));
        list.performItemClick(null, addHome, addHome);
        idle();
        MapViewActivity home = (MapViewActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        idle();
        MapSearchFragment search = (MapSearchFragment) home.overlayFragment;
        search.editor.setText("świętokrzyska");
        search.editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 50 && (search.listView.getAdapter() == null || search.listView.getAdapter().getCount() == 0); i++) {
            Thread.sleep(100);
            idle();
        }
        search.listView.performItemClick(null, 0, 0);
        idle();
        parking.baseinfo.ParkingHolder details = ((parking.baseinfo.PointDetailsFragment) search.pagerAdapter.instantiateItem(search.pager, 0)).headerViews.expandedHolder;
        assertEquals(app.getString(R.string.add_home), details.primaryText.getText().toString());
        // The page's header, and its button, is laid out where the user sees it.
        assertTrue(details.primaryButton.getHeight() > 0);
        assertTrue(details.primaryButton.getGlobalVisibleRect(new android.graphics.Rect()));
        details.primaryButton.performClick();
        idle();
        home.finish();
        host.returnFromFinished();
        row(list, R.id.label_textview, app.getString(R.string.home));

        // A tap on the favourite opens the map on it.
        int tapped = row(list, R.id.label_textview, "Office");
        list.performItemClick(null, tapped, tapped);
        host.settle(app);
        MapActivity office = (MapActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        host.settle(app);
        GeoPoint centre = ((app.map.mvvm.MapZoomable) ((MapActivityController) office.mapActivityController).map).center;
        assertEquals(52.21, centre.getLatitude(), 1e-5);
        assertEquals(21.01, centre.getLongitude(), 1e-5);
    }

    @Test
    public void theSavedLocationsMenuKeepsItTheSavedLocationInItsSavedState() throws Exception {
        new DefaultPreferences(app).putString(PrefKey.MY_SAVED_LOCATION, new GeoPoint(52.22, 21.02).encode());
        MainMenuActivity menu = (MainMenuActivity) launch();
        ListView list = page(menu, DiagnosticListFragment.class).listView;
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        idle();

        // The menu's arguments go through a parcel, as the screen's saved state does.
        Parcel state = Parcel.obtain();
        menu.getSupportFragmentManager().findFragmentByTag("point_menu_dialog").getArguments().writeToParcel(state, 0);
        state.setDataPosition(0);
        PointListItem item = state.readBundle(app.getClassLoader()).getParcelable("param.item");
        assertEquals(PointAction.PointActionType.MY_SAVED_LOCATION, item.getAction());
    }

    /** Stores a trip from the fix to the point, as the planner keeps one (the user's earlier trips). */
    private UUID storeTrip(ContextService service, double lat, double lon) {
        RouteBuilder trip = new RouteBuilder(new WaypointList(new Waypoint[] {point(52.2, 21.0), point(lat, lon)}), 1);
        trip.routeSettings = new MultiRouteSettings(app).getOptionsForMode(1);
        // The planner keeps the route type the user chose: the car type, kind 1.
        trip.typeId = Integer.valueOf(1);
        return service.getRouteActionController().saveRoute(null, trip.build(), false);
    }

    /** Taps the stored route and navigates the route that the map offers for it. */
    private MapViewActivity navigate(MainMenuActivity menu, ContextService service, int position) throws Exception {
        ListView routes = page(menu, RouteListFragment.class).listView;
        routes.performItemClick(null, position, position);
        host.settle(app);
        MapViewActivity map = (MapViewActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        host.navigateOffered(app, map, service);
        return map;
    }

    /** Long-presses the stored route and taps the entry of its menu. */
    private void longPress(MainMenuActivity menu, int position, MenuAction action) throws Exception {
        ListView routes = page(menu, RouteListFragment.class).listView;
        routes.getOnItemLongClickListener().onItemLongClick(routes, null, position, position);
        host.settle(app);
        DialogFragment dialog = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("route_memory_dialog");
        ListView entries = find(dialog.getDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (app.getString(action.labelRes).equals(entries.getAdapter().getItem(i))) {
                entries.performItemClick(null, i, i);
                host.settle(app);
                return;
            }
        }
        throw new AssertionError("no " + action + " in the route's menu");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aStoredRouteOpensOnTheMapAndItsMenuRenamesAndDeletesIt() throws Exception {
        MainMenuActivity menu = (MainMenuActivity) launch();
        ContextService service = service();
        UUID office = storeTrip(service, 52.2, 21.03);
        storeTrip(service, 52.25, 21.0);
        ListView routes = page(menu, RouteListFragment.class).listView;
        assertEquals(2, routes.getAdapter().getCount());

        // The first trip's route comes from the stand-in and is navigated on the map.
        int position = office.equals(((RouteRepresentation) routes.getAdapter().getItem(0)).getUuid()) ? 0 : 1;
        MapViewActivity map = navigate(menu, service, position);
        assertEquals(MapScreenType.ROUTE, map.screenType);
        app.geo2.Coordinate[] road = service.getRouteController().getRoute().getInfo().routePoints.landmarks;
        assertEquals(21.03, road[road.length - 1].getLongitude(), 1e-4);
        // The download keeps the trip in the route history (the smart points).
        assertEquals(21.03, service.syncManager.routeHistory.history.entries.get(0).value.getLocationInfo().getLongitude(), 1e-4);
        back();

        // Tapped while that route is loaded, the other trip is routed and navigated in its place.
        position = office.equals(((RouteRepresentation) routes.getAdapter().getItem(0)).getUuid()) ? 1 : 0;
        navigate(menu, service, position);
        road = service.getRouteController().getRoute().getInfo().routePoints.landmarks;
        assertEquals(52.25, road[road.length - 1].getLatitude(), 1e-4);
        back();

        // Renamed from its menu.
        position = office.equals(((RouteRepresentation) routes.getAdapter().getItem(0)).getUuid()) ? 0 : 1;
        longPress(menu, position, MenuAction.RENAME);
        DialogFragment rename = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("rename_dialog_tag");
        ((EditText) rename.getDialog().findViewById(1)).setText("Office");
        ((AlertDialog) rename.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(app);
        RouteRepresentation renamed = null;
        for (int i = 0; i < routes.getAdapter().getCount(); i++) {
            RouteRepresentation route = (RouteRepresentation) routes.getAdapter().getItem(i);
            if (office.equals(route.getUuid())) {
                renamed = route;
                position = i;
            }
        }
        assertEquals("Office", renamed.getName());
        // Its row shows the name above its points.
        assertTrue(label(routes, position, R.id.route_representation).startsWith("Office\n"));

        // Its details, opened from its menu while the other trip is loaded: Navigate shows its
        // route on the map, where navigating makes it the route.
        longPress(menu, position, MenuAction.DETAILS);
        DialogFragment details = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("dialog");
        ((AlertDialog) details.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(app);
        map = (MapViewActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        host.navigateOffered(app, map, service);
        road = service.getRouteController().getRoute().getInfo().routePoints.landmarks;
        assertEquals(21.03, road[road.length - 1].getLongitude(), 1e-4);
        back();
        position = office.equals(((RouteRepresentation) routes.getAdapter().getItem(0)).getUuid()) ? 0 : 1;

        // Deleted from its menu.
        longPress(menu, position, MenuAction.DELETE);
        for (int i = 0; i < routes.getAdapter().getCount(); i++) {
            assertFalse(office.equals(((RouteRepresentation) routes.getAdapter().getItem(i)).getUuid()));
        }
        assertEquals(1, service.getRouteActionController().tripManager.getRouteRepresentations().size());
    }

    @Test
    public void openingTheAppWhileNavigatingGoesBackToTheRoute() throws Exception {
        MainMenuActivity menu = (MainMenuActivity) launch();
        ContextService service = service();
        storeTrip(service, 52.2, 21.03);
        navigate(menu, service, 0);
        app.manager.AlternativeRoute route = service.getRouteController().getRoute();
        assertNotNull(route);

        // The user goes to the home screen, then opens the app again from the launcher.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> screen : host.activities) {
            if (!screen.get().isFinishing()) {
                screen.pause().stop();
            }
        }
        Activity front = launch();

        MapViewActivity map = (MapViewActivity) front;
        assertEquals("com.welrira.ui.activity.map.ACTION_CONTINUE_NAVIGATING", map.getIntent().getAction());
        assertEquals(MapScreenType.ROUTE, map.screenType);
        assertSame(route, service.getRouteController().getRoute());
    }
}
