package app.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import app.StartApp;
import app.util.FormatUtils;
import app.util.GeoMath;
import app.geo2.GeoPoint;
import app.core.service.RegistrationManager;
import app.nav.services.navigation.MapScreenType;
import app.manager.RouteFixture;
import app.map.action.MapAction;
import app.ui.dialogs.DialogType;
import app.ui2.MenuAction;
import app.map.di.MapActivityIntentFactory;
import app.model2.FavoriteLocation;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import com.welrira.services.context.ContextService;
import com.welrira.services.navigation.RouteSummary;
import com.welrira.services.navigation.RouteAlternativesInfo;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.misc.ShortcutsHandlerActivity;
import com.welrira.WelriRa.R;
import com.welrira.services.map.RouteRepresentation;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.fragments.TripPlannerActivity;
import app.model2.RouteRequest;
import app.manager.RouteBuilder;
import app.model2.Waypoint;
import app.model2.WaypointList;
import com.welrira.ui.workflow.util.MultiRouteSettings;
import app.tripplanner.RouteListFragment;
import app.dialogs.RouteMemoryDialog;
import app.ui2.MenuAction;
import server.Accounts;
import server.NavigationServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The route jobs as their user runs them: signed in on the stand-in server with a GPS fix, a
 * destination is navigated to from the map, from a pinned shortcut, and a stored route from the
 * main menu; the stand-in computes each route from the request.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class RouteJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StartApp host = new StartApp();
    private NavigationServer server;
    private Accounts.Account account;

    @Before
    public void signedInWithAFix() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server = new NavigationServer(0).start();
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        account = server.accounts.create("driver@example.com");
        new RegistrationManager(app).register(account.cert, account.id, true);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** Follows the screens the app starts, the main menu's first included, until none is left. */
    private void follow() throws Exception {
        host.settle(app);
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            host.startActivity(next);
            host.settle(app);
        }
    }

    /** The core service, once the settings sync has brought the server's route types. */
    private ContextService service() throws Exception {
        return service(52.0, 21.0);
    }

    /** The core service with the settings synced, the device's GPS at the given position. */
    private ContextService service(double latitude, double longitude) throws Exception {
        ContextService service = (ContextService) host.services.get(0).get();
        for (int i = 0; i < 100 && service.syncManager.remoteDataManager.getItem().items.length == 0; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        // The device's GPS reports where it is.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 50 && service.gpsLocationManager.getLastLocation() == null; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        return service;
    }

    // Navigate (21) from the map's place panel: the stand-in computes the route from the GPS fix to
    // the place with the two alternatives the request asks for, which the map offers (22).
    @Test
    public void aRouteAndItsAlternativesArrive() throws Exception {
        host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        ContextService service = service();
        MapViewActivity map = map(service);

        map.onPlanRoute(new FavoriteLocation("Office", RouteFixture.waypoint(52.0, 21.03)), false);
        host.settle(app);

        RouteAlternativesInfo info = offered(map);
        List<RouteSummary> routes = info.summaries;
        assertEquals(3, routes.size());
        // Straight from the fix to the place, 2.05 km; the detours are longer.
        assertEquals(2.05, routes.get(0).length, 0.02);
        assertTrue(routes.get(1).length > routes.get(0).length);
        // Its fuel, shown with it, is burnt at the user's consumption outside towns (it runs along no road).
        com.welrira.view.AlternativesOverlay shown = ((app.map.search.AlternativesFragment) map.overlayFragment).alternativesOverlay;
        String litres = com.welrira.view.AlternativesOverlay.formatLiters((float) (routes.get(0).length * new MultiRouteSettings(app).carTripOptions.fuel.outer / 100));
        assertTrue(litres, !litres.equals(com.welrira.view.AlternativesOverlay.formatLiters(0f)));
        assertTrue(shown.description.fuel.getText().toString(), shown.description.fuel.getText().toString().contains(": " + litres + " "));

        // The alternatives screen shows a button per route and the navigate label; a finger on the
        // second, then on navigate, makes it the route, and guidance starts on it.
        com.welrira.view.AlternativesOverlay overlay = ((app.map.search.AlternativesFragment) map.overlayFragment).alternativesOverlay;
        assertEquals(3, overlay.buttons.size());
        assertTrue(StartApp.texts(overlay.navigate.panel).contains(app.getString(R.string.navigate)));
        touch(overlay.upperPanel.getChildAt(1));
        host.settle(app);
        assertEquals(routes.get(1).key, overlay.getRouteToken());
        touch(overlay.navigate.panel);
        host.settle(app);
        for (int i = 0; i < 50 && service.getRouteController().getRoute() == null; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        assertEquals(MapScreenType.ROUTE, map.screenType);
        assertTrue(service.getRouteController().isRouteMode());
        assertEquals(routes.get(1).timestamp, service.getRouteController().getRoute().getInfo().travelTime);
        // Fixes fed along it (the detour point, then the place) move the guidance to its second leg.
        drive(service);
        assertEquals(1, service.locationSource.snapState.data.roadSectionIndex);
    }

    // A pinned shortcut (20) for public transport: the route-settings preview opens for the stored
    // destination, and going on navigates there with the stand-in's public transport route (27):
    // a walk to the line's stop, the ride and a walk from its stop, offered with its start and line.
    @Test
    public void aShortcutPreviewsTheSettingsAndNavigates() throws Exception {
        host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        ContextService service = service(52.229, 21.003);
        host.startActivity(ShortcutsHandlerActivity.createShortcutIntent(app.getPackageName(),
                new FavoriteLocation("Castle", RouteFixture.waypoint(52.248, 21.015)), 3));
        follow();
        AlertDialog preview = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());

        preview.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(app);
        // The host hands the preview's result back to the shortcut screen, which comes to the front.
        Activity settings = host.activities.get(host.activities.size() - 1).get();
        assertTrue(settings.isFinishing());
        Activity shortcut = host.activities.get(host.activities.size() - 2).get();
        shadowOf(shortcut).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        host.activities.get(host.activities.size() - 2).restart().resume();
        host.settle(app);

        // The settings apply to the shortcut's destination (the public transport type 4, of kind 3)
        // and the map is asked to download the route and navigate.
        Intent navigate = shadowOf(app).getNextStartedActivity();
        assertEquals("com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_NAVIGATE", navigate.getAction());
        RouteRequest declared = service.getRouteController().getCurrentRoute();
        assertEquals(Integer.valueOf(4), declared.typeId);
        assertEquals(3, declared.kind);
        assertEquals(21.015, declared.routePoints.items[0].getLocationInfo().getLongitude(), 1e-4);

        // The map downloads the route to it and offers it with its start time and line; navigating
        // makes it the route: a walk, line 17 from the stop by the position to the one by the
        // castle, a walk.
        MapViewActivity map = (MapViewActivity) host.startActivity(navigate);
        com.welrira.view.AlternativeButton offered = host.offered(app, map).buttons.get(0);
        assertEquals(FormatUtils.formatTime(offered.getRouteSummary().startMillis), offered.info1.getText().toString());
        assertEquals(app.getString(R.string.lines) + ": 17", offered.info3.getText().toString());
        host.navigateOffered(app, map, service);
        assertEquals(Integer.valueOf(4), service.getRouteController().getRoute().routeRequest.typeId);
        List<String> steps = new java.util.ArrayList<>();
        for (app.model2.NavigationCue cue : service.getRouteController().getRoute().getInfo().navigationSteps) {
            if (cue.data instanceof app.model2.PublicTransportOrder) {
                app.model2.PublicTransportOrder order = (app.model2.PublicTransportOrder) cue.data;
                steps.add(order.vehicleType == 6 ? "walk" : order.type == 0 ? "on " + order.lineName + " at " + order.stop.name
                        : order.type == 1 ? "off at " + order.stop.name : "past");
            }
        }
        assertEquals("[walk, on 17 at Dworzec Centralny, past, past, past, past, off at Stare Miasto, walk]", steps.toString());
        // Its description (26), before the walk starts, shows it arriving at the end of its last walk:
        // the time it starts plus its travel time.
        map.onMapAction(MapAction.SHOW_MANOUVRES);
        follow();
        RouteSummary guided = service.getRouteController().getRoute().summary;
        String arrival = FormatUtils.formatTimeShort(guided.startMillis + guided.timestamp * 1000L, android.text.format.DateFormat.is24HourFormat(app)) + ", ";
        List<String> rows = drawn(front(com.welrira.ui.activity.misc.RouteDescriptionAndTurnsActivity.class).getListView());
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.startsWith(arrival)));

        // Arriving by a time (27): the preview's Change opens the route settings, whose date row's
        // dialog takes "Arrival" three hours ahead; the route the map then offers arrives by that
        // time, on the latest departure that does (the next, ten minutes on, would not).
        host.startActivity(ShortcutsHandlerActivity.createShortcutIntent(app.getPackageName(),
                new FavoriteLocation("Castle", RouteFixture.waypoint(52.248, 21.015)), 3));
        host.follow(app, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        com.welrira.ui.activity.menus.settings.preference.RouteSettingsPreferenceActivity settingsPage =
                (com.welrira.ui.activity.menus.settings.preference.RouteSettingsPreferenceActivity) host.follow(app, null);
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.HOUR_OF_DAY, 3);
        pickDateTime(settingsPage, later, true);
        long arriveBy = settingsPage.settingsController.routeSettings.departureTime.getTime();
        settingsPage.findViewById(R.id.buttonOK).performClick();
        RouteSummary arriving = host.offered(app, (MapViewActivity) host.follow(app, null)).buttons.get(0).getRouteSummary();
        long arrives = arriving.startMillis + arriving.timestamp * 1000L;
        assertTrue(new java.util.Date(arrives) + " for " + new java.util.Date(arriveBy), arrives <= arriveBy && arrives > arriveBy - 600000L);
    }

    /** A finger taps the screen in the middle of where the view is drawn. */
    private static void touch(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The map as a browse map, bound to the service. */
    private MapViewActivity map(ContextService service) throws Exception {
        MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);
        return map;
    }

    /** The routes the map's alternatives screen offers, once they have arrived. */
    private RouteAlternativesInfo offered(MapViewActivity map) throws Exception {
        com.welrira.view.AlternativesOverlay overlay = host.offered(app, map);
        assertTrue(map.screenType.isAlternatives());
        return overlay.getAlternatives();
    }

    /** GPS fixes fed along the current route, from its second point to its end, 10 s apart. */
    private void drive(ContextService service) throws Exception {
        app.geo2.Coordinate[] road = service.getRouteController().getRoute().getInfo().routePoints.landmarks;
        for (int k = 1; k < road.length; k++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
            host.settle(app); // the watchdog's repeat of the last fix is handed on before the next fix
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(road[k].getLatitude());
            fix.setLongitude(road[k].getLongitude());
            fix.setAccuracy(5);
            fix.setSpeed(10f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            Thread.sleep(300);
            host.settle(app);
        }
    }

    // Route description (26): the map menu's manoeuvre list opens with the guided route's start and
    // destination, the time and distance to each, drawn as the list's rows; Back returns to the
    // map, still guiding.
    @Test
    public void theRouteDescriptionListsTheRoute() throws Exception {
        host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        ContextService service = service();
        MapViewActivity map = guided(service);

        map.onMapAction(MapAction.SHOW_MANOUVRES);
        follow();
        com.welrira.ui.activity.misc.RouteDescriptionAndTurnsActivity list = front(com.welrira.ui.activity.misc.RouteDescriptionAndTurnsActivity.class);
        android.widget.ListView rows = list.getListView();
        List<String> shown = drawn(rows);
        System.out.println("Route description rows: " + shown);
        android.widget.ListAdapter items = rows.getAdapter();
        app.ar.ui.DefaultManeuverItem start = (app.ar.ui.DefaultManeuverItem) items.getItem(items.getCount() - 2);
        assertEquals(21.0, start.sign.getLocationInfo().getLongitude(), 1e-4);
        app.ar.ui.DefaultManeuverItem end = (app.ar.ui.DefaultManeuverItem) items.getItem(items.getCount() - 1);
        assertEquals(21.03, end.sign.getLocationInfo().getLongitude(), 1e-4);
        // The destination's row shows it the route's travel time and length away.
        assertTrue(shown.toString(), shown.contains(FormatUtils.formatRoundedClock((int) service.getRouteController().getRoute().getInfo().travelTime) + " / 2100 m"));

        list.onBackPressed();
        assertSame(map, host.follow(app, list));
        assertEquals(MapScreenType.ROUTE, map.screenType);
        assertTrue(service.getRouteController().isRouteMode());
    }

    /** The texts of a list's rows, each made by the list's adapter as the list draws it. */
    private static List<String> drawn(android.widget.ListView list) {
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(StartApp.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    // Text my arrival time (29): on a guided route the map menu's arrival SMS opens the contacts
    // chooser; a typed number gets the SMS app's message with the route's arrival time.
    @Test
    public void theArrivalTimeIsTexted() throws Exception {
        host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        ContextService service = service();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        MapViewActivity map = guided(service);
        // The device has an SMS app.
        android.content.pm.ResolveInfo smsApp = new android.content.pm.ResolveInfo();
        smsApp.activityInfo = new android.content.pm.ActivityInfo();
        smsApp.activityInfo.packageName = "sms.app";
        smsApp.activityInfo.name = "Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("sms:600100200")), smsApp);

        // The device's contacts, none yet.
        org.robolectric.Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        map.onMapAction(MapAction.SEND_ARRIVAL_SMS);
        host.settle(app);
        app.map.search.ContactsChooserFragment chooser = (app.map.search.ContactsChooserFragment)
                map.overlayFragment.getChildFragmentManager().findFragmentByTag("fragTAG");
        chooser.onNumberEntered("600100200");
        host.settle(app);

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("600100200", sent.getStringExtra("address"));
        long eta = map.mapController.routeState.getEta(map.mapController.routeState.getCount() - 1);
        assertTrue(sent.getStringExtra("sms_body"), sent.getStringExtra("sms_body").endsWith(
                FormatUtils.formatTimeShort(eta, android.text.format.DateFormat.is24HourFormat(app))));
    }

    /** The device's contacts provider, holding no contacts. */
    public static class Contacts extends android.content.ContentProvider {
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            return new android.database.MatrixCursor(projection != null ? projection : new String[] {"_id"});
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    // Destination reached (31): fixes fed along the guided route to its end show the arrival panels,
    // which offer the stand-in's car parks near the destination; tapping it lists them on the map;
    // the map menu's route description lists them too.
    @Test
    public void theDestinationIsReachedAndItsCarParksOffered() throws Exception {
        host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        ContextService service = service(52.2306, 20.99);
        MapViewActivity map = guided(service, new FavoriteLocation("Zlota", RouteFixture.waypoint(52.2306, 21.0045)));
        assertTrue(!map.mapController.destinationReached.reached);

        drive(service);

        assertTrue(map.mapController.destinationReached.reached);
        assertTrue(((com.welrira.view.MapButtonsContainer) map.findViewById(R.id.map_buttons)).panelsShown);
        android.view.View carParks = map.findViewById(R.id.find_parking);
        assertTrue(carParks.isEnabled());
        carParks.performClick();
        host.settle(app);
        assertTrue(map.screenType.isSearch());
        // The data set's three car parks within a kilometre of the destination, nearest first.
        List<com.welrira.ui.utils.PointListItem> parks = ((app.map.search.MapSearchFragment) map.overlayFragment).results.items;
        assertEquals(3, parks.size());
        assertEquals("Car park Zlota", parks.get(0).title);
        // The route description (26) shows the car parks near the destination and, the first time,
        // the tutorial over them.
        map.onMapAction(MapAction.SHOW_MANOUVRES);
        com.welrira.ui.activity.misc.RouteDescriptionAndTurnsActivity description = (com.welrira.ui.activity.misc.RouteDescriptionAndTurnsActivity)
                host.startActivity(shadowOf(app).getNextStartedActivity());
        drawn(description.getListView());
        host.settle(app);
        List<String> rows = drawn(description.getListView());
        assertTrue(rows.toString(), rows.toString().contains("Car park Zlota"));
        assertTrue(rows.toString(), rows.contains(app.getString(R.string.tutorial_parkings_in_the_area_route_description)));
    }

    // Reroute (24): 3 km off the guided route, the map, following the position since the route
    // was chosen, reroutes by itself (autorerouting is on); back on that route, the map menu's
    // reroute does so on request: each brings the stand-in's route from the position, which
    // becomes the route at once (the guided route was confirmed), the map staying on the guidance.
    @Test
    public void aRerouteOffTheRouteBecomesTheRoute() throws Exception {
        host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        ContextService service = service();
        MapViewActivity map = guided(service);
        app.manager.AlternativeRoute straight = service.getRouteController().getRoute();

        fix(52.027, 21.015);
        for (int i = 0; i < 50 && service.getRouteController().getRoute() == straight; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        app.manager.AlternativeRoute rerouted = service.getRouteController().getRoute();
        assertEquals(52.027, rerouted.getInfo().routePoints.landmarks[0].getLatitude(), 1e-4);
        fix(52.0135, 21.0225);
        map.onMapAction(MapAction.REROUTE);
        for (int i = 0; i < 50 && service.getRouteController().getRoute() == rerouted; i++) {
            Thread.sleep(100);
            host.settle(app);
        }

        app.geo2.Coordinate[] road = service.getRouteController().getRoute().getInfo().routePoints.landmarks;
        assertEquals(52.0135, road[0].getLatitude(), 1e-4);
        assertEquals(21.03, road[road.length - 1].getLongitude(), 1e-4);
        assertEquals(MapScreenType.ROUTE, map.screenType);
        assertTrue(service.getRouteController().isRouteMode());
    }

    // Passed and skipped waypoints (24): a stored trip through three waypoints to its destination,
    // tapped on the main menu's route page, is navigated from the position; a fix past the first
    // waypoint counts it as passed, though the map asked about it off the road nearby, and the
    // guidance goes on along the next leg, and the map menu's reroute from there leaves it behind;
    // past the second, the map menu's skip makes the route go from the position past the third
    // straight to the destination.
    @Test
    public void aSkippedWaypointLeavesTheRouteToTheDestination() throws Exception {
        // The new user leaves the main menu's tutorial with Back.
        host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        ContextService service = service();
        RouteBuilder trip = new RouteBuilder(new WaypointList(new Waypoint[] {RouteFixture.waypoint(52.01, 21.015),
                RouteFixture.waypoint(52.0, 21.03), RouteFixture.waypoint(52.01, 21.045), RouteFixture.waypoint(52.0, 21.06)}), 1).setUserLocationIndex(0);
        trip.typeId = 1;
        trip.routeSettings = new MultiRouteSettings(app).getOptionsForMode(1);
        service.getRouteActionController().saveRoute(null, trip.build(), false);
        android.widget.ListView routes = routePage(front(MainMenuActivity.class)).listView;
        tap(routes, 0);
        follow();
        MapViewActivity map = front(MapViewActivity.class);
        host.navigateOffered(app, map, service);
        app.manager.AlternativeRoute viaWaypoints = service.getRouteController().getRoute();
        app.geo2.Coordinate[] road = viaWaypoints.getInfo().routePoints.landmarks;
        assertEquals(5, road.length);

        // Off the road 250 m from the first waypoint, where the map asks whether to go on to it; on
        // the first leg 120 m before it, then 300 m and 600 m past it on the next.
        fix(52.008, 21.0135);
        fix(52.0092, 21.0138);
        fix(52.008, 21.018);
        fix(52.006, 21.021);
        assertEquals(1, service.getRouteController().tripStore.getOffset());
        assertEquals(1, service.locationSource.snapState.data.roadSectionIndex);
        assertEquals(21.03, viaWaypoints.nextWaypoint().getLocationInfo().getLongitude(), 1e-4);
        map.onMapAction(MapAction.REROUTE);
        for (int i = 0; i < 50 && service.getRouteController().getRoute() == viaWaypoints; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        app.manager.AlternativeRoute rerouted = service.getRouteController().getRoute();
        road = rerouted.getInfo().routePoints.landmarks;
        assertEquals(4, road.length);
        assertEquals(21.021, road[0].getLongitude(), 1e-4);
        assertEquals(21.03, road[1].getLongitude(), 1e-4);
        assertTrue(rerouted.hasNextWaypoint());

        // 120 m before the second waypoint, then 300 m and 600 m past it.
        fix(52.0008, 21.0288);
        fix(52.002, 21.033);
        fix(52.004, 21.036);
        assertEquals(21.045, rerouted.nextWaypoint().getLocationInfo().getLongitude(), 1e-4);
        map.onMapAction(MapAction.SWITCH_WAYPOINT);
        for (int i = 0; i < 50 && service.getRouteController().getRoute() == rerouted; i++) {
            Thread.sleep(100);
            host.settle(app);
        }

        road = service.getRouteController().getRoute().getInfo().routePoints.landmarks;
        assertEquals(2, road.length);
        assertTrue(!service.getRouteController().getRoute().hasNextWaypoint());
        assertEquals(21.036, road[0].getLongitude(), 1e-4);
        assertEquals(21.06, road[1].getLongitude(), 1e-4);
        assertEquals(MapScreenType.ROUTE, map.screenType);
    }

    /** The main menu's page of stored routes. */
    private static RouteListFragment routePage(MainMenuActivity menu) {
        for (android.support.v4.app.Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RouteListFragment) {
                return (RouteListFragment) fragment;
            }
        }
        throw new AssertionError("no route page");
    }

    /** The user taps a list's row, drawn by its adapter. */
    private static void tap(android.widget.ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    /** The device's GPS reports a new position, which the app takes in. */
    private void fix(double latitude, double longitude) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        host.settle(app);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setSpeed(10f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Thread.sleep(300);
        host.settle(app);
    }

    /** The map guiding along the stand-in's straight route from the fix to the Office. */
    private MapViewActivity guided(ContextService service) throws Exception {
        return guided(service, new FavoriteLocation("Office", RouteFixture.waypoint(52.0, 21.03)));
    }

    /** The map guiding along the stand-in's route from the fix to the place. */
    private MapViewActivity guided(ContextService service, FavoriteLocation place) throws Exception {
        MapViewActivity map = map(service);
        map.onPlanRoute(place, false);
        host.settle(app);
        RouteAlternativesInfo info = offered(map);
        map.selectAlternativeRoute(info.summaries.get(0).key, info);
        host.settle(app);
        for (int i = 0; i < 50 && service.getRouteController().getRoute() == null; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        return map;
    }

    // Avoid a traffic jam (25): on a guided route the map menu's bypass offers distances; choosing
    // 2 km sends the detour request, and the stand-in's detour around that stretch becomes the route
    // at once, as the guided route it replaces was confirmed.
    @Test
    public void aTrafficJamIsBypassed() throws Exception {
        host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        ContextService service = service();
        MapViewActivity map = guided(service);
        app.manager.AlternativeRoute straight = service.getRouteController().getRoute();

        map.onMapAction(MapAction.AVOID_TRAFFIC_JAM);
        host.settle(app);
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                map.getSupportFragmentManager().findFragmentByTag("traffic_jam_dialog");
        dialog.getDialog().getWindow().getDecorView().findViewWithTag(2f).performClick();
        // The guided route's detour becomes the route without the alternatives being offered again.
        for (int i = 0; i < 50 && service.getRouteController().getRoute() == straight; i++) {
            Thread.sleep(100);
            host.settle(app);
        }

        app.manager.AlternativeRoute detour = service.getRouteController().getRoute();
        assertEquals(MapScreenType.ROUTE, map.screenType);
        assertEquals(3, detour.getInfo().routePoints.landmarks.length);
        assertTrue(detour.summary.length > straight.summary.length);
    }

    private <T> T front(Class<T> type) {
        for (int i = host.activities.size() - 1; i >= 0; i--) {
            if (type.isInstance(host.activities.get(i).get())) {
                return type.cast(host.activities.get(i).get());
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    // Stored routes (34) and the planner (32): a trip kept in the app is listed on the main menu's
    // route page and navigated by car; its menu's Edit opens the planner on it, whose
    // new-coordinates dialog opens with its two tabs, and whose walking tab selects the walking
    // type (27); its settings page opens the route settings (28) with the departure time; the
    // planner's navigate shows the trip's route, computed by the stand-in for that type, on the
    // map, which comes to the front as the planner closes, and navigating there makes it the route
    // in place of the car route.
    @Test
    public void aStoredRouteIsEditedInThePlannerAndRoutedOnFoot() throws Exception {
        host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        ContextService service = service();
        MainMenuActivity menu = front(MainMenuActivity.class);
        // From Aleje Jerozolimskie to Marszałkowska, by their roads.
        RouteBuilder trip = new RouteBuilder(new WaypointList(new Waypoint[] {RouteFixture.waypoint(52.2282, 20.99),
                RouteFixture.waypoint(52.24, 21.004)}), 1);
        trip.typeId = 1;
        trip.routeSettings = new MultiRouteSettings(app).getOptionsForMode(1);
        java.util.UUID id = service.getRouteActionController().saveRoute(null, trip.build(), false);
        android.widget.ListView routes = routePage(menu).listView;
        assertEquals(1, routes.getAdapter().getCount());
        assertEquals(id, ((RouteRepresentation) routes.getAdapter().getItem(0)).getUuid());
        tap(routes, 0);
        MapViewActivity car = (MapViewActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        host.navigateOffered(app, car, service);
        assertEquals(Integer.valueOf(1), service.getRouteController().getRoute().routeRequest.typeId);
        car.finish();
        assertTrue(host.returnFromFinished());
        host.settle(app);

        // A long press on the route opens its menu, where the user taps Edit.
        routes.getOnItemLongClickListener().onItemLongClick(routes, routes.getAdapter().getView(0, null, routes), 0, 0);
        host.settle(app);
        tapLabelled(((android.support.v4.app.DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("route_memory_dialog")).getDialog(),
                app.getString(MenuAction.EDIT.labelRes));
        TripPlannerActivity planner = (TripPlannerActivity) host.follow(app, null);
        assertEquals(2, planner.planner.getRoutableWaypoints().size());

        // The destination's more button offers new coordinates: the dialog opens on the device's
        // position in decimal degrees, its other tab shows it in degrees, minutes and seconds, and
        // Back leaves the destination as it was.
        chooseForStop(planner, 1, R.string.route_point_ss_new_coord);
        android.app.Dialog coordinates = ((android.support.v4.app.DialogFragment) planner.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertEquals("52.00000", ((android.widget.EditText) coordinates.findViewById(R.id.latitudeEditText)).getText().toString());
        android.view.ViewGroup tabs = (android.view.ViewGroup) coordinates.findViewById(R.id.coordinates_dialog_beakbar);
        assertEquals(app.getString(R.string.coordinates_degrees_minutes), ((android.widget.TextView) tabs.getChildAt(1).findViewById(R.id.beak_text)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(android.view.View.VISIBLE, coordinates.findViewById(R.id.degrees_minutes_tab).getVisibility());
        assertEquals(android.view.View.GONE, coordinates.findViewById(R.id.decimal_tab).getVisibility());
        assertEquals("52", ((android.widget.EditText) coordinates.findViewById(R.id.latitudeDegrees)).getText().toString());
        coordinates.onBackPressed();
        host.settle(app);
        assertEquals(21.004, planner.planner.getRoutableWaypoints().get(1).point.location.getLocationInfo().getLongitude(), 1e-4);

        // Each mode tab selects the stand-in's type of its kind (bike 5, transit 4, car the stored
        // type 1), the walking tab last (3).
        int[][] tabTypes = {{4, 5}, {3, 4}, {1, 1}, {2, 3}};
        for (int[] tabType : tabTypes) {
            planner.fragment.routeKinds.container.findViewWithTag(Integer.valueOf(tabType[0])).performClick();
            host.settle(app);
            assertEquals(Integer.valueOf(tabType[1]), planner.planner.routeSettings.tripType);
        }
        assertEquals(5, planner.planner.getMaxStops());

        // The settings page opens the route settings of the walking type; their departure time
        // opens the date dialog, where the user sets tomorrow at 9:30 and taps OK, and the settings'
        // OK brings that departure back to the planner.
        ((android.support.v4.app.Fragment) planner.fragment.pagerHolder.adapter.fragments.get(0)).getView().performClick();
        com.welrira.ui.activity.menus.settings.preference.RouteSettingsPreferenceActivity settings =
                (com.welrira.ui.activity.menus.settings.preference.RouteSettingsPreferenceActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(3), settings.settingsController.routeSettings.tripType);
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(java.util.Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(java.util.Calendar.MINUTE, 30);
        pickDateTime(settings, tomorrow, false);
        settings.findViewById(R.id.buttonOK).performClick();
        assertTrue(host.returnFromFinished());
        host.settle(app);
        assertEquals(Integer.valueOf(3), planner.planner.routeSettings.tripType);
        java.util.Calendar departure = java.util.Calendar.getInstance();
        departure.setTime(planner.planner.routeSettings.departureTime);
        assertEquals(tomorrow.get(java.util.Calendar.DAY_OF_YEAR), departure.get(java.util.Calendar.DAY_OF_YEAR));
        assertEquals(9, departure.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(30, departure.get(java.util.Calendar.MINUTE));

        // The planner's navigate button shows the trip's route, computed by the stand-in, on the map,
        // which comes to the front as the planner closes; navigating there makes it the route.
        planner.fragment.getView().findViewById(R.id.planner_navigate_to_waypoints).findViewById(R.id.circle_button_image).performClick();
        MapViewActivity map = (MapViewActivity) host.follow(app, null);
        assertEquals("com.welrira.ui.activity.map.ACTION_DOWNLOAD_AND_DISPLAY", map.getIntent().getAction());
        host.navigateOffered(app, map, service);
        assertEquals(Integer.valueOf(3), service.getRouteController().getRoute().routeRequest.typeId);
        // Reckoned on foot, at 5 km/h: the travel time is the route's length at that speed.
        app.model2.RouteDefinition walked = service.getRouteController().getRoute().getInfo();
        app.geo2.Coordinate[] points = walked.routePoints.landmarks;
        double km = 0;
        for (int i = 1; i < points.length; i++) {
            km += GeoMath.distance(points[i - 1].getLatitude(), points[i - 1].getLongitude(), points[i].getLatitude(), points[i].getLongitude());
        }
        assertEquals(km / 5.0 * 3600.0, walked.travelTime, 2.0);
        assertEquals(21.004, points[points.length - 1].getLongitude(), 1e-4);
        // The planner's summary of the walking route, reckoned by the stand-in, was as long as the
        // route navigated along the roads.
        assertEquals(km, planner.planner.routeInfo.length, 0.01);
    }

    /**
     * The user taps the route settings' date row and, in the dialog it opens, sets the day and
     * time (checking "Arrival" where asked) and taps OK, which brings the settings back.
     */
    private void pickDateTime(com.welrira.ui.activity.menus.settings.preference.RouteSettingsPreferenceActivity settings,
            java.util.Calendar at, boolean arrival) throws Exception {
        android.widget.ListView preferences = settings.getListView();
        for (int i = 0; i < preferences.getAdapter().getCount(); i++) {
            if (preferences.getAdapter().getItem(i) == settings.settingsController.dateTimePreference) {
                tap(preferences, i);
            }
        }
        android.support.v4.app.FragmentActivity picker = (android.support.v4.app.FragmentActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        assertEquals(DialogType.DIALOG_PLANNER_SETTINGS_DATE_TIME.name(), picker.getIntent().getAction());
        host.settle(app);
        AlertDialog dateTime = (AlertDialog) ((android.support.v4.app.DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        ((android.widget.DatePicker) dateTime.findViewById(R.id.datePicker)).updateDate(at.get(java.util.Calendar.YEAR),
                at.get(java.util.Calendar.MONTH), at.get(java.util.Calendar.DAY_OF_MONTH));
        ((android.widget.TimePicker) dateTime.findViewById(R.id.timePicker)).setHour(at.get(java.util.Calendar.HOUR_OF_DAY));
        ((android.widget.TimePicker) dateTime.findViewById(R.id.timePicker)).setMinute(at.get(java.util.Calendar.MINUTE));
        if (arrival) {
            ((android.widget.CheckBox) dateTime.findViewById(R.id.arrival)).setChecked(true);
        }
        dateTime.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertSame(settings, host.follow(app, null));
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
        android.widget.ListView list = listIn(dialog.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (StartApp.texts(list.getAdapter().getView(i, null, list)).contains(label)) {
                tap(list, i);
                host.settle(app);
                return;
            }
        }
        throw new AssertionError("no row " + label + " in " + drawn(list));
    }

    private static android.widget.ListView listIn(android.view.View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView list = listIn(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    // Share my location (30): the map menu's share gets a live-location token from the stand-in,
    // the share sheet offers its link, and the position goes to the stand-in under the token.
    @Test
    public void sharingMyLocationOffersTheLinkAndSendsThePosition() throws Exception {
        host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        ContextService service = service();
        MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);

        map.onMapAction(MapAction.SHARE_MY_LOCATION);
        host.settle(app);

        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("/live/"));
        assertEquals(1, account.sharedLocations.size());
        // The sharer sends the device's position under the token.
        for (int i = 0; i < 50 && account.sharedLocations.values().iterator().next() == null; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        GeoPoint sent = GeoPoint.fromPacked(account.sharedLocations.values().iterator().next());
        assertEquals(52.0, sent.getLatitude(), 1e-4);
        assertEquals(21.0, sent.getLongitude(), 1e-4);
    }
}
