package app.search;

import static org.junit.Assert.assertEquals;

import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.network.session.NetworkErrorPresenter;
import com.welrira.ui.utils.PointListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The free search's reply streams in chunks: groups, places and landmarks become result rows, up
 * to the caller's limit.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsHandlerTest {

    private static JsonObject item(String type, String name) {
        JsonObject item = new JsonObject();
        item.put("type", type);
        item.put("name", name);
        return item;
    }

    private static JsonObject result(String type, String name, double lat, double lon) {
        JsonObject result = new JsonObject();
        result.put("super", item(type, name));
        result.put("location", new LocationPoint(new GeoPoint(lat, lon), 0));
        result.entries.put("distance", Double.valueOf(1.5));
        return result;
    }

    @Test
    public void groupsAndPlacesBecomeRowsAndChunksPastTheLimitAreDropped() {
        SearchResultsHandler handler = new SearchResultsHandler(new NetworkErrorPresenter(),
                RuntimeEnvironment.getApplication(), null, 2);

        JsonObject group = new JsonObject();
        group.put("super", item("group", "Petrol stations"));
        group.entries.put("id", Integer.valueOf(3));
        handler.sendMessage("group0", group);

        JsonObject place = new JsonObject();
        place.put("super", result("place", "Central Station", 52.2289, 21.0030));
        place.entries.put("place.type", Short.valueOf((short) 1));
        place.entries.put("id", Long.valueOf(77L));
        place.entries.put("category", Integer.valueOf(5));
        place.entries.put("bold.font", Boolean.FALSE);
        place.entries.put("highlight", Boolean.FALSE);
        handler.sendMessage("place1", place);

        handler.sendMessage("landmark2", result("landmark", "Palace", 52.2397, 21.0150));

        assertEquals(2, handler.items.size());
        assertEquals("Petrol stations", handler.items.get(0).title);
        PointListItem station = handler.items.get(1);
        assertEquals("Central Station", station.title);
        GeoPoint at = GeoPoint.fromCoordinate(station.point.location.getLocationInfo());
        assertEquals(52.2289, at.getLatitude(), 1e-4);
        assertEquals(21.0030, at.getLongitude(), 1e-4);
    }
}
