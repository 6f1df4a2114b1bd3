package app.map.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.map.MapActivity;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.utils.PointListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.StartApp;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.map.mvvm.MapActivityController;
import app.map.mvvm.MapZoomable;
import app.map.di.MapActivityIntentFactory;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.NavigationServer;

/**
 * Text search from the new map screen's search panel: the stand-in server finds each typed
 * place, which the map centres on and describes in its details panel; a phrase nothing holds leaves
 * no results listed; an empty phrase only shows the hint.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MapTextSearchTest {

    Application app;
    NavigationServer server;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server = new NavigationServer(0).start();
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        server.Accounts.Account account = server.accounts.create("driver@example.com");
        new app.core.service.RegistrationManager(app).register(account.cert, account.id, true);
    }

    /** The device's GPS reports where it is; the searches are made around it. */
    void feedFix(StartApp host) throws Exception {
        ContextService service = (ContextService) host.services.get(0).get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.2);
        fix.setLongitude(21.0);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 50 && service.gpsLocationManager.getLastLocation() == null; i++) {
            Thread.sleep(100);
            host.settle(app);
        }
    }

    /**
     * On the browse map's search screen a name two places hold lists both; the one tapped shows
     * its details (with its city in the header), and an empty phrase only shows the hint.
     */
    @Test
    public void theBrowseMapListsTheFoundPlacesAndDescribesTheTappedOne() throws Exception {
        try {
            StartApp host = new StartApp();
            MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
            host.settle(app);
            feedFix(host);
            map.onSearchRequested();
            host.settle(app);
            MapSearchFragment search = (MapSearchFragment) map.overlayFragment;
            search.editor.setText("świętokrzyska");
            search.editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            for (int i = 0; i < 50 && (search.listView.getAdapter() == null || search.listView.getAdapter().getCount() < 2); i++) {
                Thread.sleep(100);
                host.settle(app);
            }
            assertEquals(2, search.listView.getAdapter().getCount());
            // Each row shows the found name, its distance and where it lies.
            assertEquals("[Orlen Świętokrzyska, 4 km, Orlen Świętokrzyska, Warszawa]", StartApp.texts(search.listView.getAdapter().getView(0, null, search.listView)).toString());
            // The tapped place's details header names its city.
            search.listView.performItemClick(null, 0, 0);
            host.settle(app);
            TextView city = ((parking.baseinfo.PointDetailsFragment) search.pagerAdapter.instantiateItem(search.pager, 0)).headerViews.expandedHolder.subtitle;
            assertEquals(View.VISIBLE, city.getVisibility());
            assertEquals("Warszawa", city.getText().toString());
            // A phrase nothing holds leaves no results listed; the user searches again.
            search.editor.setText("xyzzy nowhere");
            search.editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            for (int i = 0; i < 50 && search.listView.getAdapter().getCount() > 0; i++) {
                Thread.sleep(100);
                host.settle(app);
            }
            assertEquals(0, search.listView.getAdapter().getCount());
            search.editor.setText("świętokrzyska");
            search.editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            for (int i = 0; i < 50 && search.listView.getAdapter().getCount() < 2; i++) {
                Thread.sleep(100);
                host.settle(app);
            }
            search.listView.performItemClick(null, 1, 1);
            host.settle(app);
            assertEquals(1, search.pager.getCurrentItem());
            View page = ((android.support.v4.app.Fragment) search.pagerAdapter.instantiateItem(search.pager, 1)).getView();
            assertEquals("Świętokrzyska", ((TextView) page.findViewById(R.id.titleTextView)).getText().toString());

            ShadowToast.reset();
            search.editor.setText(" ");
            search.editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            host.settle(app);
            assertEquals(1, ShadowToast.shownToastCount());
        } finally {
            server.close();
        }
    }

    @Test
    public void typedPlacesAreFoundAndShownAndAnEmptyPhraseIsRefused() throws Exception {
        try {
            StartApp host = new StartApp();
            MainMenuActivity menu = (MainMenuActivity) host.startActivity(new Intent(app, MainMenuActivity.class));
            host.settle(app);
            FavoriteLocation home = new FavoriteLocation("Home", new Waypoint(new LocationPoint(new GeoPoint(52.2, 21.0), 0), null));
            menu.onPointItemClick(new PointListItem("Home", "", home, null, null, null, 0, false, true, null, null,
                    null, null, null));
            MapActivity map = (MapActivity) host.startActivity(Shadows.shadowOf(app).getNextStartedActivity());
            host.settle(app);
            MapActivityController controller = (MapActivityController) map.mapActivityController;
            feedFix(host);
            AutoCompleteTextView editor = map.findViewById(R.id.map_search_editor);

            for (String phrase : new String[]{"52.2297, 21.0122", "52.25, 21.05"}) {
                editor.setText(phrase);
                editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                for (int i = 0; i < 50 && (controller.selectedPlace == null || !phrase.equals(controller.selectedPlace.getName())); i++) {
                    Thread.sleep(100);
                    host.settle(app);
                }
                host.settle(app);
                String[] at = phrase.split(", ");
                GeoPoint centre = ((MapZoomable) controller.map).center;
                assertEquals(Double.parseDouble(at[0]), centre.getLatitude(), 1e-4);
                assertEquals(Double.parseDouble(at[1]), centre.getLongitude(), 1e-4);
                TextView name = map.findViewById(R.id.place_name);
                assertEquals(phrase, name.getText().toString());
            }

            // A name that two places of the data set hold: the result panel lists both, nearest
            // first, and the one tapped is centred and described.
            editor.setText("świętokrzyska");
            editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ListView list = null;
            for (int i = 0; i < 50 && (list == null || list.getAdapter() == null); i++) {
                Thread.sleep(100);
                host.settle(app);
                android.support.v4.app.Fragment panel = map.getSupportFragmentManager().findFragmentByTag("search_result_panel_tag");
                list = panel == null ? null : (ListView) panel.getView().findViewById(R.id.list);
            }
            assertEquals(2, list.getAdapter().getCount());
            assertTrue(list.isShown());
            assertEquals("Świętokrzyska", ((PointListItem) list.getAdapter().getItem(0)).title);
            View row = list.getAdapter().getView(1, null, list);
            assertEquals("[3 km, Świętokrzyska, Warszawa]", StartApp.texts(list.getAdapter().getView(0, null, list)).toString());
            // A phrase nothing holds leaves no results listed; the user searches again.
            editor.setText("xyzzy nowhere");
            editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            for (int i = 0; i < 50 && list.getAdapter().getCount() > 0; i++) {
                Thread.sleep(100);
                host.settle(app);
            }
            assertEquals(0, list.getAdapter().getCount());
            editor.setText("świętokrzyska");
            editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            for (int i = 0; i < 50 && (list == null || list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
                Thread.sleep(100);
                host.settle(app);
                android.support.v4.app.Fragment panel = map.getSupportFragmentManager().findFragmentByTag("search_result_panel_tag");
                list = panel == null ? null : (ListView) panel.getView().findViewById(R.id.list);
            }
            row = list.getAdapter().getView(1, null, list);
            assertEquals("Orlen Świętokrzyska", ((TextView) row.findViewById(R.id.primary_text)).getText().toString());
            row.performClick();
            host.settle(app);
            assertEquals(52.2353, ((MapZoomable) controller.map).center.getLatitude(), 1e-4);
            assertEquals("Orlen Świętokrzyska", ((TextView) map.findViewById(R.id.place_name)).getText().toString());

            ShadowToast.reset();
            editor.setText("  ");
            editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            host.settle(app);
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("Orlen Świętokrzyska", controller.selectedPlace.getName());
        } finally {
            server.close();
        }
    }
}
