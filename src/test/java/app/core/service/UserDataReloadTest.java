package app.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import app.StartApp;
import app.json.JsonObject;
import app.model2.FavoriteLocation;
import app.model2.FavoriteLocationList;
import app.manager.RouteFixture;
import app.ui.points.PointListFragment;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.Accounts;
import server.NavigationServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The user-data reload: signed in on the stand-in server, the settings that the sign-in
 * stores start the reload of the user's data 15 s later, which brings a favourite kept since then
 * to the server and schedules the next one, whatever positions the GPS reports meanwhile; a sync of the favourites from the favourites list (a
 * place deleted there) sends the change at once.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class UserDataReloadTest {

    /** The labels of the favourites that the server holds for the account. */
    private static String favouritesOn(Accounts.Account account) {
        synchronized (account) {
            JsonObject[] held = account.synced.get("favorites");
            List<String> labels = new ArrayList<>();
            for (FavoriteLocation point : held == null ? new FavoriteLocation[0] : FavoriteLocationList.parse(held[1]).items) {
                labels.add(point.label);
            }
            return labels.toString();
        }
    }

    @Test
    public void aFavouriteKeptAfterSignInReachesTheServerWithTheReload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        try (NavigationServer server = new NavigationServer(0).start()) {
            new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
            Accounts.Account account = server.accounts.create("driver@example.com");
            new RegistrationManager(app).register(account.cert, account.id, true);
            StartApp host = new StartApp();
            host.follow(app, host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
            com.welrira.services.context.ContextService service = (com.welrira.services.context.ContextService) host.services.get(0).get();
            NavigationController navigation = service.getNavigationController();
            // The settings that the sign-in's sync stored have started the reload's timeout.
            java.util.Timer afterSignIn = navigation.timer;
            assertTrue(afterSignIn != null);
            // The user's favourite place, kept in the app.
            navigation.dataStore.userLocations.renameWaypoint(
                    new app.model2.FavoriteLocation("Office", RouteFixture.waypoint(52.0, 21.03)), "Office");

            // The reload runs on the service's executor, sends the favourite and schedules the next
            // one, while the device's GPS reports where it is every two seconds.
            for (int i = 0; i < 250 && !favouritesOn(account).equals("[Office]"); i++) {
                if (i % 20 == 0) {
                    android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
                    fix.setLatitude(52.2297);
                    fix.setLongitude(21.0122 + i * 0.00001);
                    fix.setAccuracy(5f);
                    fix.setTime(System.currentTimeMillis());
                    fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                    shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
                }
                Thread.sleep(100);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            assertEquals("[Office]", favouritesOn(account));
            assertTrue(navigation.timer != afterSignIn);

            // The favourites list (as the planner's favourite points open it): a long press on the
            // place and Delete remove it and sync the favourites.
            com.welrira.ui.activity.search.PointsListFragmentActivity list = (com.welrira.ui.activity.search.PointsListFragmentActivity)
                    host.startActivity(com.welrira.ui.activity.search.PointsListFragmentActivity.createIntent(app, PointListFragment.ListType.FAVORITE, 0));
            host.settle(app);
            android.widget.ListView points = list.listFragment.getListView();
            points.getOnItemLongClickListener().onItemLongClick(points, points.getAdapter().getView(0, null, points), 0, 0);
            host.settle(app);
            android.app.Dialog actions = ((android.support.v4.app.DialogFragment) list.listFragment.getChildFragmentManager()
                    .findFragmentByTag("navi_context_menu_dialog")).getDialog();
            android.widget.ListView rows = listIn(actions.getWindow().getDecorView());
            String delete = app.getString(com.welrira.WelriRa.R.string.user_points_s_delete);
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                if (StartApp.texts(rows.getAdapter().getView(i, null, rows)).contains(delete)) {
                    rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                }
            }
            // The server's copy has the place without its name, as a recent point.
            for (int i = 0; i < 100 && !favouritesOn(account).equals("[null]"); i++) {
                Thread.sleep(100);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertEquals("[null]", favouritesOn(account));
        }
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
}
