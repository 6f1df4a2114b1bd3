package app.search.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.model2.ParkingSpot;
import app.model2.Place;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListingDataTest {

    private static JsonObject element(int type, String value) {
        JsonObject json = new JsonObject();
        json.values.put("type", type);
        json.put("value", value);
        return json;
    }

    private static ParkingSpot spot(JsonObject parking, JsonObject... elements) {
        Place place = new Place("Garage", (short) 1, 7L, 12, new LocationPoint(new GeoPoint(52.2, 21.0), null), null);
        JsonObject json = new JsonObject();
        json.values.put("descriptor", place.toJsonObject());
        json.put("hours", "8-20");
        json.put("html.info", "Underground");
        json.values.put("active.elements", elements);
        json.values.put("parking.attributes", parking);
        return new ParkingSpot(json);
    }

    @Test
    public void activeElementsAreSortedIntoPhonesWebPagesAndEmails() {
        ListingData data = ListingData.of(spot(null,
                element(1, "+48 22 123 45 67"), element(2, "www.example.com"),
                element(3, "desk@example.com"), element(4, "+48 22 765 43 21")));

        assertEquals("+48 22 123 45 67\n+48 22 765 43 21", data.firstSection.toString());
        assertEquals("www.example.com", data.secondSection.toString());
        assertEquals("desk@example.com", data.extraSection.toString());
        assertEquals("8-20", data.getTitle());
        assertEquals("Underground", data.subtitle);
        assertEquals(52.2, data.poi.getLatitude(), 1e-4);
    }

    @Test
    public void parkingAttributesGiveParkingDetailsWhoseHoursAndEmailWin() {
        JsonObject parking = new JsonObject();
        parking.put("opening_hours", "24h");
        parking.put("email", "parking@example.com");

        ListingData data = ListingData.of(spot(parking, element(3, "desk@example.com")));

        assertTrue(data instanceof PoiDetailsData);
        assertEquals("24h", data.getTitle());
        assertEquals("parking@example.com", data.extraSection.toString());
        assertNull(data.firstSection);
    }
}
