package app.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.StartApp;
import app.data.NameTree;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import com.welrira.services.context.ContextService;
import server.Accounts;
import server.NavigationServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The settings check of the sign-in: the server's place categories reach the category filter that
 * the POI category screen lists and the map's places are shown by, and its speed limit styles the
 * speeding check.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class PlaceCategoriesTest {

    @Test
    public void theServersPlaceCategoriesReachTheFilterAtSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextService service;
        try (NavigationServer server = new NavigationServer(0).start()) {
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            Accounts.Account account = server.accounts.create("driver@example.com");
            assertTrue(new RegistrationManager(app).register(account.cert, account.id, true));
            StartApp host = new StartApp();
            host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            host.settle(app);
            service = (ContextService) host.services.get(0).get();
            host.startActivity(shadowOf(app).getNextStartedActivity());
            host.settle(app);
            // the sign-in runs on the service's session thread
            for (int i = 0; i < 50 && service.getNavigationController().getCategoryFilter().getTree().getRootIds().length == 0; i++) {
                Thread.sleep(100);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
        }

        NameTree tree = service.getNavigationController().getCategoryFilter().getTree();
        List<String> roots = new ArrayList<>();
        for (int index : tree.getRootIds()) {
            roots.add(tree.getNodeAt(0, index).name);
        }
        assertEquals(Arrays.asList("Attractions", "Transport", "Car", "Food", "Accommodation"), roots);
        assertTrue(service.getNavigationController().getCategoryFilter().isEnabledOrForced(21));
        assertFalse(service.getNavigationController().getCategoryFilter().isEnabledOrForced(41));
        assertEquals(50f, service.getNavigationController().dataStore.remoteDataManager.cache.get(2).limit, 0f);
    }
}
