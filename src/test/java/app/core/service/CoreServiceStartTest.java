package app.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.welrira.services.context.ContextService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.model2.LocationInfo;
import app.preferences.AppPreference;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import server.Accounts;
import server.NavigationServer;

/**
 * The core service as the start leaves it for every job: with the location permission granted the
 * GPS thread runs and takes the device's fixes, a registration stored on an earlier start is loaded,
 * and the service signs in on the stand-in server with it and registers the install's push token.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class CoreServiceStartTest {

    @Test
    public void aStoredRegistrationIsLoadedAndSignsInAndGpsFixesArrive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        try (NavigationServer server = new NavigationServer(0).start()) {
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            Accounts.Account account = server.accounts.create("driver@example.com");
            // An earlier start registered this user (the app keeps the certificate first).
            assertTrue(new RegistrationManager(app).register(account.cert, account.id, true));

            StartApp host = new StartApp();
            host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            host.settle(app);
            ContextService service = (ContextService) host.services.get(0).get();
            assertTrue(service.isInitialized());
            assertTrue(service.registrationManager.isRegistered());
            assertEquals(account.id, service.registrationManager.authToken);

            // The device's GPS reports a fix.
            StartApp.reportFix(app, 52.2297, 21.0122);
            LocationInfo last = null;
            for (int i = 0; i < 50 && last == null; i++) {
                Thread.sleep(100);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                last = service.gpsLocationManager.getLastLocation();
            }
            assertNotNull(last);

            // The main menu's work signs in; the session's data reaches the app.
            host.startActivity(shadowOf(app).getNextStartedActivity());
            String email = null;
            for (int i = 0; i < 150 && email == null; i++) {
                Thread.sleep(100);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                email = new DefaultPreferences(app).getStringOrNull(PrefKey.STORED_EMAIL);
            }
            assertEquals(account.email, email);

            // The push service's token for this install is kept for the user on the server.
            for (int i = 0; i < 50 && account.pushToken == null; i++) {
                Thread.sleep(100);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertNotNull(account.pushToken);
            assertEquals(new PersistentPreferences(app).getStringOrDefault(AppPreference.FIREBASE_TOKEN), account.pushToken);
        }
    }
}
