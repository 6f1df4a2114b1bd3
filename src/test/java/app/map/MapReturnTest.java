package app.map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.map.MapViewActivity;
import com.welrira.ui.activity.misc.POIFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.StartApp;
import app.core.service.RegistrationManager;
import app.map.di.MapActivityIntentFactory;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.Accounts;
import server.NavigationServer;

/**
 * Coming back to the map: signed in, the user opens the POI categories from the
 * map's menu and goes back; the map shows again, binds its service anew and its menu opens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MapReturnTest {

    @Test
    public void backFromThePoiCategoriesTheMapShowsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = new NavigationServer(0).start()) {
            StartApp host = new StartApp();
            MapViewActivity map = openMap(app, server, host);

            String poiCategories = app.getString(R.string.settings_menu_view_poi_cats_settings);
            map.findViewById(R.id.menu).performClick();
            host.settle(app);
            tap(find(map.findViewById(R.id.map_menu_pager_view), poiCategories));
            Activity filter = host.follow(app, map);
            assertTrue(filter instanceof POIFilterActivity);

            filter.onBackPressed();
            assertSame(map, host.follow(app, filter));
            assertNotNull(map.getContextService());
            map.findViewById(R.id.menu).performClick();
            host.settle(app);
            assertNotNull(find(map.findViewById(R.id.map_menu_pager_view), poiCategories));
        }
    }

    @Test
    public void aTurnedMapLetsItsOldScreenGo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (NavigationServer server = new NavigationServer(0).start()) {
            StartApp host = new StartApp();
            MapViewActivity map = openMap(app, server, host);
            ContextService service = map.getContextService();
            // Covered and shown again, the map binds its service a second time.
            host.activities.get(0).pause().stop().restart().resume();
            host.settle(app);

            // Turning the device makes a new map screen and destroys the old one.
            host.activities.get(0).recreate();
            host.settle(app);

            assertNotSame(map, host.activities.get(0).get());
            assertFalse(service.getRouteController().routeObservers.contains(map));
            assertFalse(service.getMapController().positionListeners.contains(map));
        }
    }

    /** The map screen opened by its browse intent for an account registered on the server. */
    private static MapViewActivity openMap(Application app, NavigationServer server, StartApp host) throws Exception {
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        Accounts.Account account = server.accounts.create("driver@example.com");
        new RegistrationManager(app).register(account.cert, account.id, true);
        MapViewActivity map = (MapViewActivity) host.startActivity(new MapActivityIntentFactory(app).createBrowseMapIntent());
        host.settle(app);
        return map;
    }

    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The view of the map's menu pages that shows the text, page by page as the user swipes. */
    static View find(ViewPager pager, String text) {
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View found = find((View) pager, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
