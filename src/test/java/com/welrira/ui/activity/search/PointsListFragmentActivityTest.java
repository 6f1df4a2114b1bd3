package com.welrira.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListAdapter;

import app.StartApp;
import app.core.service.SettingsStorage;
import app.core.service.StorageType;
import app.data.RoutePlanner;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.ui.points.PointEditDialog;
import app.ui.points.PointListFragment;
import com.welrira.ui.utils.PointListItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The saved-places screen: once the core service has loaded the stored points, the list type picks
 * which of them the list shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.HostApplication.class)
public class PointsListFragmentActivityTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
    }

    private static Waypoint point(double lat, double lon) {
        return new Waypoint(new LocationPoint(new GeoPoint(lat, lon), 0), null);
    }

    private static PointsListFragmentActivity open(PointListFragment.ListType type) throws InterruptedException {
        PointsListFragmentActivity activity = Robolectric.buildActivity(PointsListFragmentActivity.class,
                PointsListFragmentActivity.createIntent(RuntimeEnvironment.getApplication(), type, -1)).setup().get();
        // The core service loads the stored data off the main thread before it counts as bound.
        for (int round = 0; round < 100 && activity.getContextService() == null; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return activity;
    }

    private static List<String> titles(PointsListFragmentActivity activity) {
        ListAdapter adapter = activity.listFragment.getListAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(((PointListItem) adapter.getItem(i)).title);
        }
        return titles;
    }

    private void store(FavoriteLocation... points) {
        RoutePlanner saved = new RoutePlanner((manager, data) -> { }, new JsonObject());
        for (FavoriteLocation point : points) {
            saved.rename(point, point.label);
        }
        new SettingsStorage().save(context, StorageType.USER_LOCATIONS, saved.routeModel);
    }

    @Test
    public void favouritesShowTheNamedPointsAndRecentsEveryVisitedOne() throws Exception {
        store(new FavoriteLocation(null, point(50.06, 19.94)), new FavoriteLocation("Home", point(52.23, 21.01)));

        assertEquals("[Home]", titles(open(PointListFragment.ListType.FAVORITE)).toString());
        List<String> recent = titles(open(PointListFragment.ListType.RECENT));
        assertEquals(2, recent.size());
        assertEquals("Home", recent.get(0));
    }

    /** "Edit name" on a recent point: the name typed in PointEditDialog makes it a favourite. */
    @Test
    public void namingARecentPointSavesItAsAFavourite() throws Exception {
        store(new FavoriteLocation(null, point(50.06, 19.94)));
        PointsListFragmentActivity activity = open(PointListFragment.ListType.RECENT);
        FavoriteLocation visited = activity.getContextService().getNavigationController().dataStore.userLocations.getAllWaypoints().get(0);

        PointEditDialog edit = PointEditDialog.newInstance(visited, false);
        edit.show(activity.listFragment.getChildFragmentManager(), "edit_point_name_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        edit.editText.setText("Gym\n");
        ((AlertDialog) edit.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[Gym]", titles(activity).toString());
        assertEquals("[Gym]", titles(open(PointListFragment.ListType.FAVORITE)).toString());
    }
}
