package app.placedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.data.DelegatingSource;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.geo2.NamedPlace;
import app.json.JsonObject;
import app.model2.ParkingSpot;
import app.model2.Place;
import app.search.list.ListingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceDetailsViewFormatterTest {

    // The details of a tapped place, as the server sends them, fill the panel's contact list:
    // address, coordinates, then phone, e-mail and web page, each sorted by what its value is.
    @Test
    public void placeDetailsFillTheContactRowsInPanelOrder() {
        JsonObject address = new JsonObject();
        address.put("street", "Main");
        address.put("house.number", "5");
        address.put("city", "Oslo");
        address.put("country", "Norway");
        JsonObject named = new JsonObject();
        named.put("name", "Cafe");
        named.put("area", "Oslo");
        named.put("address.structure", address);
        GeoPoint point = new GeoPoint(59.9, 10.75);
        Place place = new Place("Cafe", (short) 1, 7L, 12,
                new LocationPoint(point, new NamedPlace(point, named), 0), null);
        JsonObject json = new JsonObject();
        json.put("descriptor", place.toJsonObject());
        json.put("active.elements", new JsonObject[] {
                element("www.cafe.example.com"), element("+47 22 33 44 55"), element("info@cafe.example.com") });
        ParkingSpot details = new ParkingSpot(json);

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        PlaceDetailsViewFormatter formatter = new PlaceDetailsViewFormatter(new DelegatingSource());
        formatter.detailsInfo.set(ListingData.of(details));
        ListAdapter rows = formatter.getContactInfoAdapter(activity);

        assertEquals(5, rows.getCount());
        assertEquals("Main 5, Oslo, Norway", text(rows, 0, activity));
        assertTrue(text(rows, 1, activity).matches("59\\.9\\d{5} 10\\.7\\d{5}"));
        assertEquals("+47 22 33 44 55", text(rows, 2, activity));
        assertEquals("info@cafe.example.com", text(rows, 3, activity));
        assertEquals("www.cafe.example.com", text(rows, 4, activity));
    }

    private static JsonObject element(String value) {
        JsonObject element = new JsonObject();
        element.put("type", 1);
        element.put("value", value);
        return element;
    }

    private static String text(ListAdapter rows, int position, Activity activity) {
        return ((TextView) rows.getView(position, null, new FrameLayout(activity)).findViewById(R.id.content))
                .getText().toString();
    }
}
