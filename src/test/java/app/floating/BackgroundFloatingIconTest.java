package app.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import com.welrira.services.context.ContextService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.StartApp;
import app.core.service.RegistrationManager;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.FormatUtils;
import server.Accounts;
import server.NavigationServer;

/**
 * The core service's background parts: when the registered user leaves the app, the GPS power
 * saving hears it and the floating icon comes up over the other apps, showing the GPS speed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class BackgroundFloatingIconTest {

    @Test
    public void leavingTheAppShowsTheFloatingIcon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        try (NavigationServer server = new NavigationServer(0).start()) {
            DefaultPreferences preferences = new DefaultPreferences(app);
            preferences.putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            preferences.putBoolean(PrefKey.DISPLAY_FLOATING_ICON, true);
            Accounts.Account account = server.accounts.create("driver@example.com");
            assertTrue(new RegistrationManager(app).register(account.cert, account.id, true));

            StartApp host = new StartApp();
            host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            host.settle(app);
            ContextService service = (ContextService) host.services.get(0).get();
            FloatingIconController icon = (FloatingIconController) service.floatingIconTag;
            ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
            assertFalse(windows.getViews().contains(icon.getMainIconView()));

            // The user goes to the home screen: the app's screens stop.
            for (ActivityController<? extends Activity> screen : host.activities) {
                if (!screen.get().isFinishing()) {
                    screen.pause().stop();
                }
            }
            ShadowLooper.idleMainLooper();
            assertTrue(windows.getViews().contains(icon.getMainIconView()));

            // Driving on at 72 km/h, the icon shows the speed of the GPS fixes.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(52.2297);
            fix.setLongitude(21.0122);
            fix.setAccuracy(5f);
            fix.setSpeed(20f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            TextView speed = icon.getMainIconView().findViewById(R.id.speed);
            for (int i = 0; i < 50 && speed.length() == 0; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(FormatUtils.formatSpeed(72, app.getResources(), true, 0.5F).toString(), speed.getText().toString());
            assertEquals(View.VISIBLE, speed.getVisibility());
        }
    }
}
