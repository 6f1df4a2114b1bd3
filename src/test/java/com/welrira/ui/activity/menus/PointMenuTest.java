package com.welrira.ui.activity.menus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.core.service.RegistrationManager;
import app.data.RoutePlanner;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.model2.Waypoint;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.tripplanner.DiagnosticListFragment;
import server.Accounts;
import server.NavigationServer;

/**
 * The menu of a row of the main menu's point list (jobs 2, 17): its delete takes a favourite off
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class PointMenuTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StartApp host = new StartApp();
    private NavigationServer server;

    @Before
    public void signedIn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server = new NavigationServer(0).start();
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        Accounts.Account account = server.accounts.create("driver@example.com");
        new RegistrationManager(app).register(account.cert, account.id, true);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** The texts of the list's rows as they are drawn, a row's texts apart by " | ". */
    private static String rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.join(" ", StartApp.texts(list.getAdapter().getView(i, null, list))));
        }
        return String.join(" | ", rows);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void deletingAFavouriteFromItsMenuTakesItOffTheList() throws Exception {
        MainMenuActivity menu = (MainMenuActivity) host.follow(app,
                host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        ContextService service = (ContextService) host.services.get(0).get();
        // The user has a favourite and has been to another point.
        RoutePlanner points = service.syncManager.userLocations;
        points.rename(points.findLocation(new Waypoint(new LocationPoint(new GeoPoint(52.21, 21.01), 0), null)), "Office");
        points.findLocation(new Waypoint(new LocationPoint(new GeoPoint(52.23, 21.03), 0), null));
        // The user opens the map and comes back to the menu.
        menu.findViewById(R.id.main_menu_map).performClick();
        host.settle(app);
        host.startActivity(shadowOf(app).getNextStartedActivity());
        host.settle(app);
        host.activities.get(host.activities.size() - 1).get().finish();
        host.follow(app, null);

        ListView list = null;
        for (Fragment page : menu.getSupportFragmentManager().getFragments()) {
            if (page instanceof DiagnosticListFragment) {
                list = ((DiagnosticListFragment) page).listView;
            }
        }
        String addHome = app.getString(R.string.add_home);
        assertEquals(addHome + " | Office | 52.23000, 21.03000", rows(list));

        // A long press on the favourite opens its menu, where the user taps Delete.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        host.settle(app);
        DialogFragment dialog = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("point_menu_dialog");
        ListView entries = find(dialog.getDialog().getWindow().getDecorView(), ListView.class);
        int delete = -1;
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (app.getString(R.string.delete).equals(entries.getAdapter().getItem(i))) {
                delete = i;
            }
        }
        entries.performItemClick(null, delete, delete);
        host.settle(app);

        // The favourite is gone; the point stays among the recent points, named by where it is.
        assertEquals(addHome + " | 52.21000, 21.01000 | 52.23000, 21.03000", rows(list));
    }
}
