package com.welrira.ui.activity.menus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.misc.CreateShortcutActivity;
import com.welrira.utils.DataChunkParcelable;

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
import app.StartTest;
import app.core.service.RegistrationManager;
import app.data.RoutePlanner;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.map.di.MapActivityIntentFactory;
import app.map.search.PointPickTest;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.tripplanner.DiagnosticListFragment;
import server.Accounts;
import server.NavigationServer;

/**
 * The menu of a row of the main menu's point list: its delete takes a
 * favourite off the list, its Create shortcuts opens the shortcut editor for the point, opening a
 * point's details from it keeps the point as the latest one, and its travel time check draws the
 * time in the point's row. A point tapped on the map and added to the favourites joins the list.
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
        server = StartTest.serve(app);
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

    private static Waypoint point(double lat, double lon) {
        return new Waypoint(new LocationPoint(new GeoPoint(lat, lon), 0), null);
    }

    /**
     * The main menu from the app's start, after the user, who has a favourite and has been to two
     * other points, opened the map and came back to it; its point list.
     */
    private ListView pointList() throws Exception {
        MainMenuActivity menu = (MainMenuActivity) host.follow(app,
                host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        ContextService service = (ContextService) host.services.get(0).get();
        RoutePlanner points = service.syncManager.userLocations;
        points.rename(points.findLocation(point(52.21, 21.01)), "Office");
        points.findLocation(point(52.22, 21.02));
        points.findLocation(point(52.23, 21.03));
        menu.findViewById(R.id.main_menu_map).performClick();
        host.settle(app);
        host.startActivity(shadowOf(app).getNextStartedActivity());
        host.settle(app);
        host.activities.get(host.activities.size() - 1).get().finish();
        host.follow(app, null);
        for (Fragment page : menu.getSupportFragmentManager().getFragments()) {
            if (page instanceof DiagnosticListFragment) {
                return ((DiagnosticListFragment) page).listView;
            }
        }
        throw new AssertionError("no point list");
    }

    /** Long-presses the row and taps the entry of its menu. */
    private void longPress(ListView list, int position, int entry) throws Exception {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        host.settle(app);
        MainMenuActivity menu = (MainMenuActivity) list.getContext();
        DialogFragment dialog = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("point_menu_dialog");
        ListView entries = find(dialog.getDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (app.getString(entry).equals(entries.getAdapter().getItem(i))) {
                entries.performItemClick(null, i, i);
                host.settle(app);
                return;
            }
        }
        throw new AssertionError("no " + app.getString(entry) + " in the point's menu");
    }

    // On the guiding map (as MapViewActivityTest opens it) the user taps a point, Add to favourites
    // in its menu, and names it: back in the main menu the named point is among its points.
    @Test
    @Config(shadows = app.map.MapFramesTest.HostGles.class)
    public void aPointTappedOnTheMapIsAddedToTheFavourites() throws Exception {
        MainMenuActivity menu = (MainMenuActivity) host.follow(app,
                host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);
        PointPickTest.tap(host, map, 120, 200);
        map.findViewById(R.id.menu_action4).performClick();
        host.settle(app);
        AlertDialog naming = (AlertDialog) ((DialogFragment) map.getSupportFragmentManager().findFragmentByTag("handleFavorite")).getDialog();
        ((EditText) naming.findViewById(R.id.edit_text)).setText("Garage");
        naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(app);
        map.finish();
        host.follow(app, null);

        ListView list = null;
        for (Fragment page : menu.getSupportFragmentManager().getFragments()) {
            if (page instanceof DiagnosticListFragment) {
                list = ((DiagnosticListFragment) page).listView;
            }
        }
        assertEquals(app.getString(R.string.add_home) + " | Garage", rows(list));
    }

    @Test
    public void theMenuOfAFavouriteOpensItsShortcutEditorAndDeletesIt() throws Exception {
        ListView list = pointList();
        String addHome = app.getString(R.string.add_home);
        assertEquals(addHome + " | Office | 52.23000, 21.03000 | 52.22000, 21.02000", rows(list));

        // Create shortcuts opens the shortcut editor for the favourite.
        longPress(list, 1, R.string.create_shortcuts);
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateShortcutActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("Office", FavoriteLocation.parse(DataChunkParcelable.fromIntent(editor, "param.destination")).label);

        longPress(list, 1, R.string.delete);

        // The favourite is gone; the point stays among the recent points, named by where it is.
        assertEquals(addHome + " | 52.21000, 21.01000 | 52.23000, 21.03000 | 52.22000, 21.02000", rows(list));
    }

    @Test
    public void openingTheDetailsOfARecentPointKeepsItAsTheLatestAndItsTravelTimeIsShown() throws Exception {
        ListView list = pointList();

        longPress(list, 3, R.string.user_point_details);

        // The point whose details the user opened is the latest of the recent points.
        assertEquals(app.getString(R.string.add_home) + " | Office | 52.22000, 21.02000 | 52.23000, 21.03000", rows(list));

        // The device's GPS reports where it is; the travel time checked from the menu of the
        // favourite is drawn in its row once the route to it arrives.
        StartApp.reportFix(app, 52.2, 21.0);
        host.settle(app);
        longPress(list, 1, R.string.check_travel_time);
        for (int i = 0; i < 50 && !rows(list).contains("min"); i++) {
            Thread.sleep(100);
            host.settle(app);
        }
        assertEquals(app.getString(R.string.add_home) + " | Office 2 min 1300 m | 52.22000, 21.02000 | 52.23000, 21.03000", rows(list));
    }
}
