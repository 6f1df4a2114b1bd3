package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.welrira.services.context.ContextService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.Endpoints;
import app.StartApp;
import app.core.service.RegistrationManager;
import app.map.di.MapActivityIntentFactory;
import app.map.render.MapOverlay;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.Accounts;
import server.HttpServices;
import server.NavigationServer;

/**
 * The map renderer's errors, gathered by their trace, reach the crash reports through the screen
 * that shows the map: on the flush each distinct one is posted silently with its count.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class HazeErrorReporterTest {

    @Test
    public void rendererErrorsArePostedThroughTheMapScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String address = Endpoints.crashUrl;
        try (NavigationServer server = new NavigationServer(0).start(); HttpServices reports = new HttpServices(0).start()) {
            Endpoints.crashUrl = reports.getUrl() + HttpServices.CRASH_PATH;
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            Accounts.Account account = server.accounts.create("driver@example.com");
            assertTrue(new RegistrationManager(app).register(account.cert, account.id, true));
            StartApp host = new StartApp();
            host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
            host.settle(app);
            MapOverlay map = (MapOverlay) ((ContextService) host.services.get(0).get()).mapController.mapController;

            HazeErrorReporter errors = new HazeErrorReporter(map.crashReporterProvider);
            for (int i = 0; i < 2; i++) {
                errors.report(Thread.currentThread(), new IllegalStateException("haze failed"));
            }
            errors.new FlushTask().run();
            for (int i = 0; i < 50 && reports.crashReports.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, reports.crashReports.size());
            assertTrue(reports.crashReports.get(0).contains("message=haze+failed"));
            assertTrue(reports.crashReports.get(0).contains("count=2"));
        } finally {
            Endpoints.crashUrl = address;
        }
    }
}
