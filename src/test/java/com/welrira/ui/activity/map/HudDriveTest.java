package com.welrira.ui.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.utils.PointListItem;
import com.welrira.view.AlternativesOverlay;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.StartTest;
import app.core.service.RegistrationManager;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.map.action.MapAction;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import server.Accounts;
import server.NavigationServer;

/**
 * The HUD from the map menu while guidance runs: signed in, the user navigates from a
 * place's details to the north end of Marszalkowska; the stand-in's route runs east along Aleje
 * Jerozolimskie and turns onto Marszalkowska. Fixes fed along it at 72 km/h; the HUD shows the
 * speed, the arrival time and the next manoeuvre with its distance, and past the turn the route the
 * app downloads again guides it. A route from Wisłostrada up Nowy Świat shows that road's limit.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class HudDriveTest {

    final Application app = RuntimeEnvironment.getApplication();
    final StartApp host = new StartApp();

    void fix(double lat, double lon) throws Exception {
        fix(lat, lon, 85f);
    }

    void fix(double lat, double lon, float bearing) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        fix.setSpeed(20f);
        fix.setBearing(bearing);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Thread.sleep(300);
        host.settle(app);
    }

    @Test
    public void guidanceFillsTheHud() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NavigationServer server = StartTest.serve(app);
        Accounts.Account account = server.accounts.create("driver@example.com");
        new RegistrationManager(app).register(account.cert, account.id, true);
        // The main menu (its first visit's tutorial left with Back).
        MainMenuActivity menu = (MainMenuActivity) host.follow(app, host.startActivity(new Intent(app, MainMenuActivity.class)));
        ContextService service = (ContextService) host.services.get(0).get();
        for (int i = 0; i < 100 && service.syncManager.remoteDataManager.getItem().items.length == 0; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        fix(52.2290, 21.0030);

        // The place's details: navigate, with the route settings as they stand.
        FavoriteLocation end = new FavoriteLocation("North end", new Waypoint(new LocationPoint(new GeoPoint(52.2400, 21.0040), 0), null));
        menu.onPointItemClick(new PointListItem("North end", "", end, null, null, null, 0, false, true, null, null, null, null, null));
        MapActivity place = (MapActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        host.settle(app);
        place.findViewById(R.id.show_routes_button).performClick();
        host.settle(app);
        android.app.AlertDialog settings = (android.app.AlertDialog) ((android.support.v4.app.DialogFragment) place.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        settings.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(app);
        MapViewActivity map = (MapViewActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        host.settle(app);
        // The stand-in's routes are offered; the user navigates the first.
        host.navigateOffered(app, map, service);

        map.onMapAction(MapAction.HUD);
        HUDActivity hud = (HUDActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        for (int i = 0; i < 2; i++) {
            fix(52.2291, 21.0045 + i * 0.0012);
        }
        assertEquals("72", text(hud, R.id.speed_value));
        assertNotEquals("", text(hud, R.id.arrival_time));
        assertEquals(View.VISIBLE, hud.findViewById(R.id.maneuver).getVisibility());
        assertNotEquals("", text(hud, R.id.maneuver_distance));

        // Past the turn the route is downloaded again while the HUD is in front, and the new route
        // guides it.
        Object first = service.getRouteController().getRoute();
        for (int i = 0; i < 5 && service.getRouteController().getRoute() == first; i++) {
            fix(52.2298, 21.0140 + i * 0.0012);
        }
        assertNotSame(first, service.getRouteController().getRoute());
        fix(52.2298, 21.0200);
        assertEquals(View.VISIBLE, hud.findViewById(R.id.maneuver).getVisibility());
        assertNotEquals("", text(hud, R.id.maneuver_distance));

        // At the bridge's end on Wisłostrada the user, back on the map, navigates to the milk bar:
        // the route runs over the bridge, along Aleje Jerozolimskie and up Nowy Świat, whose stretch
        // a paid zone's border splits; there the HUD shows its limit (one way, 30 km/h).
        fix(52.2310, 21.0370);
        hud.finish();
        host.returnFromFinished();
        host.settle(app);
        Object before = service.getRouteController().getRoute();
        map.onPlanRoute(new FavoriteLocation("Bar Mleczny", new Waypoint(new LocationPoint(new GeoPoint(52.2345, 21.0195), 0), null)), false);
        AlternativesOverlay offered = host.offered(app, map);
        assertEquals("Most Poniatowskiego, Aleje Jerozolimskie, Nowy Świat", offered.description.points.getText().toString());
        offered.onAction(AlternativesOverlay.ClickTarget.NAVIGATE, null);
        for (int i = 0; i < 50 && (service.getRouteController().getRoute() == before || service.getRouteController().getRoute() == null); i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        map.onMapAction(MapAction.HUD);
        hud = (HUDActivity) host.startActivity(shadowOf(app).getNextStartedActivity());
        fix(52.2320, 21.0215, 320f);
        assertEquals(View.VISIBLE, hud.findViewById(R.id.speed_limit).getVisibility());
        server.close();
    }

    private static String text(HUDActivity hud, int id) {
        return String.valueOf(((TextView) hud.findViewById(id)).getText());
    }
}
