package app.belvanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.map.MapActivity;
import com.welrira.ui.activity.core.IntentsHandlerActivity;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.activity.menus.settings.ServiceCodeActivity;
import com.welrira.ui.activity.menus.stats.StatsActivity;
import com.welrira.ui.activity.menus.stats.UBIStatsActivity;
import com.welrira.ui.utils.PointListItem;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.cbmenu.CBMenuItem;
import app.core.service.RegistrationManager;
import app.databinding.BelvaNorFragmentLayoutBinding;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.gps.SpeedLimitInfo;
import app.map.mvvm.SpeedometerFragment;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.FormatUtils;
import g.a.b.t.menu.ActionMenuItem;
import g.a.b.t.menu.IdMenuItem;
import g.a.b.t.menu.MenuItem2;
import server.Accounts;
import server.NavigationServer;

/**
 * The map screen as the main menu opens it, signed in, on a simulated drive through the stand-in's
 * data: the speedometer shows the GPS speed and the limit of the road the fixes snap to,
 * and the slow-down alert well over it, and past a section control's entry gate the average speed
 * check follows the section.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MapDriveTest {

    final Application app = RuntimeEnvironment.getApplication();
    final StartApp host = new StartApp();

    void fix(double lat, double lon, float speed, float bearing) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        fix.setSpeed(speed);
        fix.setBearing(bearing);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Thread.sleep(200);
        host.settle(app);
        // The app's GPS thread takes the fix in and hands its snapped position to the main thread.
        for (int i = 0; i < 50 && (service.locationSource.snapState == null
                || service.locationSource.snapState.data.record.gpsTime.getTime() != fix.getTime()); i++) {
            Thread.sleep(100);
            host.settle(app);
        }
    }

    /** The first fix of a drive, repeated until the map's data around it has come and the app has the car on its road. */
    void start(double lat, double lon, float speed, float bearing) throws Exception {
        for (int i = 0; i < 50 && (service.locationSource.snapState == null || service.locationSource.snapState.road == null); i++) {
            fix(lat, lon, speed, bearing);
        }
    }

    /** The map as the main menu opens it, signed in (the settings have brought the server's data). */
    MapActivity openMap(double lat, double lon) throws Exception {
        MainMenuActivity menu = signedIn();
        FavoriteLocation centre = new FavoriteLocation("Centre", new Waypoint(new LocationPoint(new GeoPoint(lat, lon), 0), null));
        menu.onPointItemClick(new PointListItem("Centre", "", centre, null, null, null, 0, false, true, null, null, null, null, null));
        MapActivity map = (MapActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        host.settle(app);
        return map;
    }

    /** The main menu, signed in, once the settings have brought the server's data. */
    MainMenuActivity signedIn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        Accounts.Account account = server.accounts.create("driver@example.com");
        new RegistrationManager(app).register(account.cert, account.id, true);
        MainMenuActivity menu = (MainMenuActivity) host.startActivity(new Intent(app, MainMenuActivity.class));
        host.settle(app);
        service = (ContextService) host.services.get(0).get();
        for (int i = 0; i < 100 && service.syncManager.remoteDataManager.getItem().items.length == 0; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        return menu;
    }

    NavigationServer server;
    ContextService service;

    @Before
    public void startServer() throws Exception {
        server = new NavigationServer(0).start();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void theSpeedometerShowsTheSpeedAndTheRoadsLimit() throws Exception {
        MapActivity map = openMap(52.23, 21.01);
        SpeedometerFragment speedometer = (SpeedometerFragment) map.getSupportFragmentManager().findFragmentByTag("mapOverlayFragmentTag");
        start(52.2300, 21.0120, 25f, 90f);
        for (int i = 0; i < 30 && speedometer.viewModel.speedLimit.get().labelStyle == null; i++) {
            fix(52.2300, 21.0120 + i * 0.0003, 25f, 90f);
        }
        TextView shown = map.findViewById(R.id.current_speed);
        assertEquals(SpeedometerFragment.formatSpeedString(speedometer, 90).toString(), shown.getText().toString());
        SpeedLimitInfo limit = speedometer.viewModel.speedLimit.get();
        assertEquals(50f, limit.labelStyle.limit, 0f);
        // 40 km/h over the limit, more than the default level's 10 km/h: the slow-down alert.
        assertEquals(40f, limit.getSpeed(), 0.01f);
        assertTrue(limit.limitReached);
        // The limit's sign: the icon the server's bundle holds for its style.
        assertTrue(((ImageView) speedometer.getView().findViewById(R.id.speed_limit_icon)).getDrawable() instanceof BitmapDrawable);

        fix(52.2301, 21.0200, 12.5f, 90f);
        assertEquals(SpeedometerFragment.formatSpeedString(speedometer, 45).toString(), shown.getText().toString());

        // North up Nowy Świat, one way at 30 km/h: the speedometer takes that road's limit.
        for (int i = 0; i < 10 && (speedometer.viewModel.speedLimit.get().labelStyle == null
                || speedometer.viewModel.speedLimit.get().labelStyle.limit != 30f); i++) {
            fix(52.2305 + i * 0.0004, 21.0228 - i * 0.00034, 8f, 332f);
        }
        assertEquals(30f, speedometer.viewModel.speedLimit.get().labelStyle.limit, 0f);
    }

    // Average-speed control: past the entry gate on Wislostrada the section to its exit
    // gate is checked, and the warning bar shows it; before it, nothing is.
    @Test
    public void pastTheEntryGateTheSectionIsChecked() throws Exception {
        MapActivity map = openMap(52.232, 21.036);
        map.onBackPressed();
        app.map.panel.TripProgress check = ((BelvaNorController) service.warningsConfig).averageSpeedCheckModel;
        start(52.2310 - 0.06 * 0.009, 21.0370 + 0.06 * 0.009, 12.5f, 315f);
        int step = 0;
        for (; step < 12 && check.route == null; step++) {
            // North-west along Wislostrada, a fix every 2 s; the gate stands at step 6.
            double t = -0.06 + step * 0.01;
            fix(52.2310 + t * 0.009, 21.0370 - t * 0.009, 12.5f, 315f);
        }
        // Not before the fixes reach the gate (step 5 is 12 m short of it, inside its 50 m radius).
        assertTrue(step > 5);
        assertEquals(203, check.route.id);
        assertEquals(Long.valueOf(204), check.route.scAttributes.lastGateId);
        // The next fix: the warning bar names the section and shows the average speed's line.
        fix(52.2310 + (-0.06 + step * 0.01) * 0.009, 21.0370 - (-0.06 + step * 0.01) * 0.009, 12.5f, 315f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        BelvaNorFragment bar = (BelvaNorFragment) map.getSupportFragmentManager().findFragmentByTag("warning_bar_tag");
        BelvaNorFragmentLayoutBinding shown = (BelvaNorFragmentLayoutBinding) android.databinding.DataBindingUtil.getBinding(bar.getView());
        assertEquals("Section control", shown.nameText.getText().toString());
        assertEquals(View.VISIBLE, shown.speedText.getVisibility());
        // and how far through the section the car is.
        assertEquals((int) (check.getProgress() * 100), shown.progressView.progress);
    }

    /** East along 52.23 from the longitude to camera 201 (21.018) at 45 km/h, the place's card put away, until the bar shows it. */
    BelvaNorFragment driveTowardsCamera(MapActivity map, double from) throws Exception {
        map.onBackPressed();
        start(52.2300, from, 12.5f, 90f);
        for (double lon = from; lon < 21.0175; lon += 0.0004) {
            fix(52.2300, lon, 12.5f, 90f);
        }
        // The bar's view model, made with the bar, hears the models from the next fix on.
        fix(52.2300, 21.0177, 12.5f, 90f);
        return (BelvaNorFragment) map.getSupportFragmentManager().findFragmentByTag("warning_bar_tag");
    }

    // Warning bar: within camera 201's radius the bar opens showing the camera, its name
    // and distance (with the confirmations turned off, it asks nothing); the drive passes red light
    // camera 202 first, so 201's bar is the second one the map makes.
    @Test
    public void nearTheCameraTheWarningBarShowsIt() throws Exception {
        new DefaultPreferences(app).putBoolean(PrefKey.RADAR_CONFIRMATION_ENABLED, false);
        MapActivity map = openMap(52.23, 21.0125);
        BelvaNorFragment bar = driveTowardsCamera(map, 21.0105);
        assertEquals(Integer.valueOf(1), bar.viewModel.warningTypeIconCacheId.get());
        assertTrue(bar.viewModel.panelVisible.get());
        assertFalse(bar.viewModel.containerVisible.get());
        // The portrait bar names the camera and says how far it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        BelvaNorFragmentLayoutBinding shown = (BelvaNorFragmentLayoutBinding) android.databinding.DataBindingUtil.getBinding(bar.getView());
        assertEquals("Speed camera", shown.nameText.getText().toString());
        assertEquals(FormatUtils.formatDistanceShort(bar.viewModel.warningInfoModel.distance, map.getResources()), shown.distanceText.getText().toString());
        // and the camera's limit: the icon of its speed limit style (50 km/h) and the limit.
        assertEquals(Integer.valueOf(2), bar.viewModel.warningSpeedLimitIconCacheId.get());
        assertEquals("50 km/h", shown.labelText.getText().toString());
        // Both icons as the server's bundles hold them for the camera's type and its limit.
        assertTrue(((ImageView) bar.getView().findViewById(R.id.type_icon)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) bar.getView().findViewById(R.id.speed_limit_icon)).getDrawable() instanceof BitmapDrawable);
    }

    // Camera confirmation: within the camera's alert distance the bar asks whether it is
    // still there (confirmations are on by default); the answer tapped reaches the server.
    @Test
    public void confirmingTheCameraSendsTheAnswer() throws Exception {
        MapActivity map = openMap(52.23, 21.0125);
        BelvaNorFragment bar = driveTowardsCamera(map, 21.0125);
        assertTrue(bar.viewModel.containerVisible.get());
        // The bar, the first one the map makes, draws the camera's icon.
        assertTrue(((ImageView) bar.getView().findViewById(R.id.type_icon)).getDrawable() instanceof BitmapDrawable);
        // The portrait bar shows its deny and confirm icons; the user taps confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        BelvaNorFragmentLayoutBinding shown = (BelvaNorFragmentLayoutBinding) android.databinding.DataBindingUtil.getBinding(bar.getView());
        assertEquals(View.VISIBLE, shown.confirmationContainer.getVisibility());
        shown.confirmIcon.performClick();
        for (int i = 0; i < 50 && server.accounts.all().get(0).reports.isEmpty(); i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        app.json.JsonObject answer = server.accounts.all().get(0).reports.get(0);
        assertEquals(Boolean.TRUE, answer.entries.get("support"));
        assertEquals("201", String.valueOf(answer.entries.get("warning.id")));
    }

    // Camera confirmation on the browse map: within the camera's alert distance the map's
    // confirmation panel asks the question the server gives for the camera's type.
    @Test
    public void theBrowseMapsPanelAsksWhetherTheCameraIsStillThere() throws Exception {
        signedIn();
        com.welrira.ui.activity.map.MapViewActivity map = (com.welrira.ui.activity.map.MapViewActivity) host.startActivity(
                new app.map.di.MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);
        com.welrira.view.WarningConfirmationPanel panel = map.findViewById(R.id.warning_confirmation_panel);
        start(52.2300, 21.0125, 12.5f, 90f);
        for (int i = 0; i < 14 && !panel.shown; i++) {
            fix(52.2300, 21.0125 + i * 0.0004, 12.5f, 90f);
        }
        assertTrue(panel.shown);
        assertEquals("Is the speed camera still there?", panel.questionView.getText().toString());

        // Hazard report from this map: its report button lists the reportable types; the
        // one tapped waits in its details for the countdown, then goes out.
        map.findViewById(R.id.cb_button).performClick();
        host.settle(app);
        android.widget.ListView types = map.findViewById(R.id.warnings_items);
        assertEquals(8, types.getCount());
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, types.getItemIdAtPosition(0));
        host.settle(app);
        assertEquals(View.VISIBLE, map.findViewById(R.id.cb_details).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        for (int i = 0; i < 50 && server.accounts.all().get(0).reports.isEmpty(); i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        assertEquals("1", String.valueOf(server.accounts.all().get(0).reports.get(0).entries.get("type.id")));
    }

    // Hazard report: once the user's position is known the report button opens the menu
    // of warning types, the chosen type waits in its confirmation panel for the countdown, then goes out.
    // The stats notification then shows what the stand-in reckons from it, and after the
    // cashback code the partner's score the trip its positions make.
    @Test
    public void theReportButtonOpensTheMenuAndTheChosenTypesConfirmation() throws Exception {
        MapActivity map = openMap(52.23, 21.0125);
        fix(52.2300, 21.0125, 12.5f, 90f);
        fix(52.2300, 21.0129, 12.5f, 90f);
        View overlay = map.getSupportFragmentManager().findFragmentByTag("mapOverlayFragmentTag").getView();
        ((app.databinding.MapOverlayBelowSearchBinding) android.databinding.DataBindingUtil.getBinding(overlay)).cbMenuButton.performClick();
        host.settle(app);
        // The stand-in's reportable types fill the buttons in the menu's order: the camera first.
        app.map.mvvm.MapCbMenuFragment menu = (app.map.mvvm.MapCbMenuFragment) map.getSupportFragmentManager().findFragmentByTag("map_cb_menu");
        menu.rootView.findViewById(R.id.cb_button_0).performClick();
        host.settle(app);
        app.map.mvvm.MapCbConfirmationFragment confirmation = (app.map.mvvm.MapCbConfirmationFragment) map.getSupportFragmentManager().findFragmentByTag("map_cb_confirmation");
        assertEquals(CBMenuItem.SPEED_CAMERA, confirmation.viewModel.getWarningTypes().get());
        // The countdown ends and the report goes out with the track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        for (int i = 0; i < 50 && server.accounts.all().get(0).reports.isEmpty(); i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        app.json.JsonObject report = server.accounts.all().get(0).reports.get(0);
        assertEquals("20", String.valueOf(report.entries.get("type.id")));
        GeoPoint at = new app.model2.LocationList(report.getObject("user.loc")).getLast().location;
        assertEquals(52.2300, at.getLatitude(), 1e-5);
        assertEquals(21.0129, at.getLongitude(), 1e-5);

        // The user's points (10 for the report), the 27 m between the two fixes it carried, and the
        // report; in the ranking the user's points put them above an account that sent nothing.
        server.accounts.create("other@example.com");
        StatsActivity stats = (StatsActivity) openStats();
        for (int i = 0; i < 10 && (stats.pagerAdapter == null || !stats.pagerAdapter.statsLoader.hasPage(1)
                || !stats.pagerAdapter.rankingLoader.hasPage(0)); i++) {
            host.settle(app);
        }
        android.widget.ListAdapter distance = stats.pagerAdapter.statsLoader.getSlots().get(0).adapter;
        assertEquals("10 " + app.getString(R.string.pts), ((ActionMenuItem) distance.getItem(0)).tooltip);
        assertEquals("Distance driven", ((MenuItem2) distance.getItem(1)).title);
        assertEquals("0.03 km", ((ActionMenuItem) distance.getItem(2)).tooltip);
        assertEquals("1", ((ActionMenuItem) stats.pagerAdapter.statsLoader.getSlots().get(1).adapter.getItem(2)).tooltip);
        android.widget.ListAdapter ranking = stats.pagerAdapter.rankingLoader.getSlots().get(0).adapter;
        assertEquals("driver", ((IdMenuItem) ranking.getItem(0)).subtitle);
        assertEquals("10", ((IdMenuItem) ranking.getItem(0)).secondaryId);
        assertEquals("0", ((IdMenuItem) ranking.getItem(1)).secondaryId);

        Activity code = host.startActivity(new Intent(app, ServiceCodeActivity.class));
        ((EditText) code.findViewById(R.id.service_code)).setText("CASHBACK");
        code.findViewById(R.id.accept_button).performClick();
        host.settle(app);
        UBIStatsActivity score = (UBIStatsActivity) openStats();
        for (int i = 0; i < 10 && score.statsData == null; i++) {
            host.settle(app);
        }
        assertEquals(1, score.statsData.recentTrips.trips.length);
        assertEquals(27, score.statsData.recentTrips.trips[0].totalDistance, 1);
        // The trips page lists it, without the hint that no drive is recorded.
        host.settle(app);
        assertEquals(View.GONE, score.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(Long.valueOf(score.statsData.recentTrips.trips[0].totalDistance), score.statsData.currentPeriod.tripCount);
    }

    /** The screen the stats notification opens, as it starts (the server's pages still to come). */
    Activity openStats() throws Exception {
        shadowOf(app).clearNextStartedActivities();
        host.startActivity(new Intent(app, IntentsHandlerActivity.class).setAction("action.stats"));
        host.settle(app);
        return host.startActivity(shadowOf(app).getNextStartedActivity());
    }
}
