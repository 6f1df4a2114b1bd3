package app.map.search;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.map.MapActivity;
import com.welrira.ui.activity.menus.MainMenuActivity;
import com.welrira.ui.utils.PointListItem;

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
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import server.NavigationServer;

/**
 * Text search (job 14) from the new map screen's search panel: the stand-in server finds each typed
 * place, which the map centres on and describes in its details panel; an empty phrase only shows
 * the hint.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class MapTextSearchTest {

    @Test
    public void typedPlacesAreFoundAndShownAndAnEmptyPhraseIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NavigationServer server = new NavigationServer(0).start();
        new DefaultPreferences(app).putString(PrefKey.SERVERS_LIST_KEY, server.getUrl());
        server.Accounts.Account account = server.accounts.create("driver@example.com");
        new app.core.service.RegistrationManager(app).register(account.cert, account.id, true);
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
            // The device's GPS reports where it is; the searches are made around it.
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

            ShadowToast.reset();
            editor.setText("  ");
            editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            host.settle(app);
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("52.25, 21.05", controller.selectedPlace.getName());
        } finally {
            server.close();
        }
    }
}
