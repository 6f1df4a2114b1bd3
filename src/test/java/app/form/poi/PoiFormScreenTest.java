package app.form.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import app.StartApp;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import com.welrira.ui.activity.forms.FormActivity;
import server.Accounts;
import server.NavigationServer;
import app.core.service.RegistrationManager;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The add-a-POI screen as the map's "add POI" opens it, its form and sub-forms bound once
 * the core service is: an empty name is refused; a named car park (a category of the settings'
 * place categories that the POI descriptors name a parking one) gets the parking form, and is sent
 * and kept by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = StartApp.HostApplication.class)
public class PoiFormScreenTest {

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(app.resources.ViewIds.text)).getText().toString();
    }

    @Test
    public void newPoiFormRefusesAnEmptyNameAndSendsANamedPlace() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        try (NavigationServer standIn = new NavigationServer(0).start()) {
            // Signed in the app's way: a registration stored on an earlier start.
            new DefaultPreferences(application).putString(PrefKey.SERVERS_LIST_KEY, standIn.getUrl());
            Accounts.Account account = standIn.accounts.create("driver@example.com");
            new RegistrationManager(application).register(account.cert, account.id, true);
            StartApp.HostApplication.testHosts.add(Activity.class);
            Activity map = Robolectric.buildActivity(Activity.class).create().get();
            FavoriteLocation point = new FavoriteLocation(null, new Waypoint(new LocationPoint(new GeoPoint(52.2297, 21.0122), 0), null));
            PoiReportForm.startNewPoiForm(map, point, com.welrira.WelriRa.R.string.add_poi_form_title);
            StartApp host = new StartApp();
            FormActivity screen = (FormActivity) host.startActivity(shadowOf(map).getNextStartedActivity());
            host.settle(application);

            screen.findViewById(com.welrira.WelriRa.R.id.sendButton).findViewById(com.welrira.WelriRa.R.id.main_container).performClick();
            assertEquals(screen.getString(com.welrira.WelriRa.R.string.fill_all_data), toast());
            // Both sub-forms are bound from the report form's layout.
            assertTrue(((ParkingPoiForm) ((PoiReportForm) screen.presenter).extendedInfoForm).securitySpinner != null);
            assertTrue(((NormalPoiInfoForm) ((PoiReportForm) screen.presenter).normalInfoForm).phoneField != null);
            assertTrue(!screen.isFinishing());

            // Opened again, once the settings have brought the place categories: a named place with
            // a category reaches the stand-in.
            screen.finish();
            PoiReportForm.startNewPoiForm(map, point, com.welrira.WelriRa.R.string.add_poi_form_title);
            screen = (FormActivity) host.startActivity(shadowOf(map).getNextStartedActivity());
            host.settle(application);
            PoiReportForm form = (PoiReportForm) screen.presenter;
            // The categories users can add a point to, as the settings brought them.
            List<String> categories = new ArrayList<>();
            for (int i = 0; i < form.categorySpinner.getAdapter().getCount(); i++) {
                categories.add(((PoiReportForm.PoiCategoryItem) form.categorySpinner.getAdapter().getItem(i)).category.name);
            }
            assertEquals("[Car parks, Fuel stations, Hotels, Restaurants]", categories.toString());
            // A car park (a payable parking category of the POI descriptors) gets the parking form,
            // its price with it.
            form.categorySpinner.setSelection(categories.indexOf("Car parks"));
            host.settle(application);
            ParkingPoiForm parking = (ParkingPoiForm) form.extendedInfoForm;
            assertEquals(android.view.View.VISIBLE, screen.findViewById(com.welrira.WelriRa.R.id.parking_poi_form).getVisibility());
            assertEquals(android.view.View.VISIBLE, parking.priceField.getVisibility());
            form.poiNameField.setText("Car park Nowy Swiat");
            parking.priceField.setText("5 PLN/h");
            screen.findViewById(com.welrira.WelriRa.R.id.sendButton).findViewById(com.welrira.WelriRa.R.id.main_container).performClick();
            host.settle(application);
            assertEquals(screen.getString(com.welrira.WelriRa.R.string.poi_added_thanks), toast());
            // The stand-in keeps the place for the user.
            app.json.JsonObject kept = account.places.get(0);
            assertEquals("5 PLN/h", kept.entries.get("primary.price"));
            assertEquals("Car park Nowy Swiat", ((app.json.JsonObject) kept.entries.get("superclass")).entries.get("name"));
        }
    }
}
