package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.services.navigation.RouteAlternativesInfo;
import com.welrira.ui.activity.map.MapViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.core.service.RegistrationManager;
import app.dialogs.ParkingPaymentDialog;
import app.manager.RouteAlternatives;
import app.manager.RouteFixture;
import app.map.action.MapAction;
import app.map.di.MapActivityIntentFactory;
import app.model2.FavoriteLocation;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.Accounts;
import server.NavigationServer;

/**
 * Pay for parking on the map, signed in and navigating: the route the stand-in computes
 * runs through two paid zones, the pay-for-parking action lists the operators of the zone where the
 * drive is, and picking one whose app is installed hands the zone's tariff to that app.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class ParkingPaymentMapTest {

    final Application app = RuntimeEnvironment.getApplication();
    final StartApp host = new StartApp();

    void fix(double lat, double lon) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        fix.setSpeed(10f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Thread.sleep(200);
        host.settle(app);
    }

    List<String> operators(MapViewActivity map) throws Exception {
        map.onMapAction(MapAction.PARKING_PAYMENT);
        host.settle(app);
        LinearLayout links = ((ParkingPaymentDialog) map.getSupportFragmentManager().findFragmentByTag("dialog")).linksContainer;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < links.getChildCount(); i++) {
            names.add(((TextView) links.getChildAt(i).findViewById(R.id.link)).getText().toString());
        }
        return names;
    }

    @Test
    public void theRoutesPaidZoneListsItsOperatorsAndPaysThroughTheOperatorsApp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // CityMeter's app is installed; ParkPay's is not.
        ComponentName cityMeter = new ComponentName("example.citymeter", "example.citymeter.Pay");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cityMeter);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cityMeter, new IntentFilter("example.citymeter.PAY"));
        try (NavigationServer server = new NavigationServer(0).start()) {
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            Accounts.Account account = server.accounts.create("driver@example.com");
            assertTrue(new RegistrationManager(app).register(account.cert, account.id, true));
            MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
            host.settle(app);
            ContextService service = (ContextService) host.services.get(0).get();
            for (int i = 0; i < 100 && service.syncManager.remoteDataManager.core.getParkingPayment().isEmpty(); i++) {
                Thread.sleep(100);
                host.settle(app);
            }
            // Off the route, no zone: the dialog lists nobody.
            fix(52.2297, 21.0122);
            assertEquals("[]", operators(map).toString());

            List<RouteAlternatives> arrived = new ArrayList<>();
            service.getRouteController().routeRequest = alternatives -> {
                arrived.add(alternatives);
                map.onAlternativesReady(alternatives);
            };
            // From the centre (zone 10) to Powisle (zone 11).
            map.onPlanRoute(new FavoriteLocation("Bridge", RouteFixture.waypoint(52.2310, 21.0350)), false);
            host.settle(app);
            RouteAlternativesInfo info = arrived.get(0).info;
            assertTrue(map.selectAlternativeRoute(info.summaries.get(0).key, info));
            for (int i = 0; i < 50 && service.getRouteController().getRoute() == null; i++) {
                Thread.sleep(100);
                host.settle(app);
            }
            // Along the route in the centre: zone 10, paid through either operator.
            for (int i = 0; i < 10 && service.mapController.selectedRoute.selectedRoute == null; i++) {
                fix(52.2297, 21.0125 + i * 0.0002);
            }
            assertEquals("[ParkPay, CityMeter]", operators(map).toString());
            // On along the route, past the zones' border (21.02 E): zone 11, paid through CityMeter.
            for (int i = 1; i <= 4; i++) {
                double t = 0.4 + i * 0.1;
                fix(52.2297 + t * 0.0013, 21.0122 + t * 0.0228);
            }
            assertEquals("[CityMeter]", operators(map).toString());
            LinearLayout links = ((ParkingPaymentDialog) map.getSupportFragmentManager().findFragmentByTag("dialog")).linksContainer;
            assertEquals(map.getString(R.string.run_app), ((TextView) links.getChildAt(0).findViewById(R.id.linkInfo)).getText().toString());
            links.getChildAt(0).performClick();
            Intent paid = shadowOf(map).getNextStartedActivity();
            assertEquals("example.citymeter.PAY", paid.getAction());
            assertEquals("citymeter://zone/11", paid.getDataString());
        }
    }
}
