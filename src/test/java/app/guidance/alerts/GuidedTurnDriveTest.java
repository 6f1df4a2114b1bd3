package app.guidance.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.menus.settings.SettingsAccountServicesActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.SlowDownWarningActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import app.StartApp;
import app.audio.AudioConcatenator;
import app.audio.SoundPlayerThread;
import app.core.service.RegistrationManager;
import app.floating.FloatingIconController;
import app.geo2.Coordinate;
import app.manager.RouteFixture;
import app.map.di.MapActivityIntentFactory;
import app.model2.FavoriteLocation;
import app.model2.NavigationCue;
import app.model2.NavigationCue2;
import app.model2.RouteDefinition;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.FormatUtils;
import app.util.GeoMath;
import g.a.b.t.menu.MenuItem2;
import server.Accounts;
import server.NavigationServer;

/**
 * A guided drive on the stand-in's route along its roads: the voice chosen on the Voices
 * page announces the turn from Aleje Jerozolimskie into Marszałkowska, and the map's panels show
 * the turn and the street; the map's warning bar shows the cameras along the route, and the voice
 * speaks a camera and the slow-down alert the user turned on; out of the app, the
 * floating icon shows the drive.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class GuidedTurnDriveTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StartApp host = new StartApp();
    private NavigationServer server;

    @Before
    public void signIn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server = new NavigationServer(0).start();
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        // The floating icon is on and may be drawn over other apps.
        new DefaultPreferences(app).putBoolean(PrefKey.DISPLAY_FLOATING_ICON, true);
        ShadowSettings.setCanDrawOverlays(true);
        Accounts.Account account = server.accounts.create("driver@example.com");
        new RegistrationManager(app).register(account.cert, account.id, true);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    private void fix(double lat, double lon, float speed) throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Thread.sleep(200);
        host.settle(app);
    }

    /** Follows the screens the app starts, the main menu's first included, until none is left. */
    private void follow() throws Exception {
        host.settle(app);
        android.content.Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            host.startActivity(next);
            host.settle(app);
        }
    }

    @Test
    public void theChosenVoiceAnnouncesTheTurnIntoMarszalkowska() throws Exception {
        host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow();
        ContextService service = (ContextService) host.services.get(0).get();
        for (int i = 0; i < 100 && service.syncManager.remoteDataManager.getItem().items.length == 0; i++) {
            Thread.sleep(100);
            host.settle(app);
        }

        // Drawer > Voices > voice: the user chooses Ewa.
        SettingsAccountServicesActivity voices = (SettingsAccountServicesActivity) host.startActivity(
                SettingsAccountServicesActivity.createIntent(app, 2, false));
        host.settle(app);
        for (int i = 0; i < voices.adapter.getCount(); i++) {
            if ("Ewa".equals(((MenuItem2) voices.adapter.getItem(i)).title)) {
                ((MenuItem2) voices.adapter.getItem(i)).clickListener.onClick(null);
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 50 && !"pl.ewa".equals(service.syncManager.voiceData.voiceState.getVoiceId()); i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        voices.finish();
        host.settle(app);
        // Drawer > Voices > slow-down warning: the user turns the alert on and has it
        // speak at 10 km/h over the limit.
        SlowDownWarningActivity slowDown = (SlowDownWarningActivity) host.startActivity(new android.content.Intent(app, SlowDownWarningActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView settings = slowDown.getListView();
        settings.performItemClick(settings.getAdapter().getView(0, null, settings), 0, 0);
        settings.performItemClick(settings.getAdapter().getView(5, null, settings), 5, 5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new DefaultPreferences(app).getBoolean(PrefKey.SLOW_DOWN_WARNING_ENABLED));
        slowDown.finish();

        // What the player is handed to play: each sentence's words and the voice they are in.
        List<String> spoken = new java.util.concurrent.CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // Made on the player's thread for the file it is about to play.
            SoundPlayerThread thread = (SoundPlayerThread) Thread.currentThread();
            if (thread.current instanceof AudioConcatenator) {
                AudioConcatenator sentence = (AudioConcatenator) thread.current;
                spoken.add(sentence.subdirectory + ":" + sentence.parts);
            }
        });

        // At the start of Aleje Jerozolimskie, the user navigates to a point on Marszałkowska.
        MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);
        fix(52.2282, 20.9900, 0f);
        for (int i = 0; i < 50 && service.gpsLocationManager.getLastLocation() == null; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        map.onPlanRoute(new FavoriteLocation("Marszałkowska", RouteFixture.waypoint(52.2400, 21.0040)), false);
        // The map offers the route; the user navigates it.
        // Its description (22) names the roads the stand-in's route runs along.
        assertEquals("Aleje Jerozolimskie, Marszałkowska", host.offered(app, map).description.points.getText().toString());
        host.navigateOffered(app, map, service);
        // The stand-in's route runs along Aleje Jerozolimskie and turns left into Marszałkowska.
        RouteDefinition route = service.getRouteController().getRoute().getInfo();
        Coordinate[] road = route.routePoints.landmarks;
        int junction = -1;
        for (NavigationCue cue : route.navigationSteps) {
            if (cue.data instanceof NavigationCue2) {
                junction = cue.index;
                assertEquals(3, ((NavigationCue2) cue.data).turn);
            }
        }
        assertEquals(52.2297, road[junction].getLatitude(), 1e-4);
        assertEquals(21.0122, road[junction].getLongitude(), 1e-4);
        assertEquals("[7] Aleje Jerozolimskie", route.roadData.detailAt(junction - 1).getInfo());
        assertEquals("Marszałkowska", route.roadData.detailAt(junction).getInfo());
        // It carries the cameras along it: the red light camera at the junction and
        // the speed camera on Marszałkowska.
        List<Long> cameras = new java.util.ArrayList<>();
        for (app.model2.Warning camera : (app.model2.WarningList) route.warnings.obj) {
            cameras.add(camera.id);
        }
        assertEquals("[202, 205]", cameras.toString());

        // Fixes at 36 km/h, one every 5 s, 50 m apart, along Aleje Jerozolimskie to the junction:
        // the turn panel counts down to the turn, the street is shown, the turn is announced.
        for (int k = 0; k < junction; k++) {
            double length = GeoMath.distance(road[k], road[k + 1]);
            for (double along = 0; along < length; along += 0.05) {
                drive(road[k], road[k + 1], along / length);
            }
        }
        assertEquals(android.view.View.VISIBLE, map.findViewById(R.id.turn_panel).getVisibility());
        assertTrue(text(map, R.id.turn_distance), text(map, R.id.turn_distance).endsWith(" m"));
        assertEquals("[7] Aleje Jerozolimskie", text(map, R.id.info_minor));
        assertTrue(spoken.toString(), spoken.contains("pl.ewa:[500, turn, left]"));
        // 30 m before the red light camera at the junction the guiding map's warning bar shows it
        // and its distance in place of the info bar.
        drive(road[junction - 1], road[junction], 1 - 0.03 / GeoMath.distance(road[junction - 1], road[junction]));
        assertEquals(android.view.View.VISIBLE, map.findViewById(R.id.warning_bar).getVisibility());
        assertEquals("30 m", text(map, R.id.warning_distance));

        // At the junction the turn is announced as it comes; past it the street is Marszałkowska.
        for (double along = 0; along < 0.2; along += 0.05) {
            drive(road[junction], road[junction + 1], along / GeoMath.distance(road[junction], road[junction + 1]));
        }
        assertEquals("Marszałkowska", text(map, R.id.info_minor));
        assertTrue(spoken.toString(), spoken.contains("pl.ewa:[turn, left]"));

        // On at 90 km/h, 40 over Marszałkowska's limit, towards the speed camera: the slow-down
        // alert and the camera are spoken.
        Coordinate from = road[junction], to = road[junction + 1];
        for (double along = 0.4; along < 0.7; along += 0.125) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            double share = along / GeoMath.distance(from, to);
            fix(from.getLatitude() + share * (to.getLatitude() - from.getLatitude()),
                    from.getLongitude() + share * (to.getLongitude() - from.getLongitude()), 25f);
        }
        // The sentences play one after another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        host.settle(app);
        assertTrue(spoken.toString(), spoken.contains("pl.ewa:[slow_down]"));
        assertTrue(spoken.toString(), spoken.toString().contains("camera]"));

        // The driver leaves the app: over the other apps the floating icon shows the
        // speed, the manoeuvre ahead with the distance to it, and the time of arrival.
        for (ActivityController<? extends Activity> screen : host.activities) {
            if (!screen.get().isFinishing()) {
                screen.pause().stop();
            }
        }
        for (double along = 0.7; along < 0.85; along += 0.05) {
            drive(from, to, along / GeoMath.distance(from, to));
        }
        View icon = ((FloatingIconController) service.floatingIconTag).getMainIconView();
        assertEquals(FormatUtils.formatSpeed(36, app.getResources(), true, 0.5F).toString(), ((TextView) icon.findViewById(R.id.speed)).getText().toString());
        String distance = ((TextView) icon.findViewById(R.id.distance)).getText().toString();
        assertTrue(distance, distance.endsWith(" m") || distance.endsWith(" km"));
        assertTrue(((ImageView) icon.findViewById(R.id.maneuver)).getDrawable() != null);
        String arrival = ((TextView) icon.findViewById(R.id.eta)).getText().toString();
        assertTrue(arrival, arrival.matches("\\d{1,2}:\\d{2}.*"));
    }

    /** A fix 5 s after the last, the given share of the way from one point to the other. */
    private void drive(Coordinate from, Coordinate to, double share) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        fix(from.getLatitude() + share * (to.getLatitude() - from.getLatitude()),
                from.getLongitude() + share * (to.getLongitude() - from.getLongitude()), 10f);
    }

    private static String text(MapViewActivity map, int id) {
        TextView view = map.findViewById(id);
        return view == null ? null : String.valueOf(view.getText());
    }
}
