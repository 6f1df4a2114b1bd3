package app.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.service.NotifyingManager;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.search3.Matcher;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoutePlannerTest {

    @Test
    public void searchReturnsMatchingFavouritesBestFirst() {
        NotifyingManager.Listener ignore = new NotifyingManager.Listener() {
            @Override
            public void handleEvent(NotifyingManager manager, JsonObject.Convertible data) {
            }
        };
        RoutePlanner planner = new RoutePlanner(ignore, new JsonObject());
        planner.routeModel.add(new FavoriteLocation("Home", point(52.23, 21.01)));
        planner.routeModel.add(new FavoriteLocation("Gym", point(52.25, 21.05)));
        planner.routeModel.add(new FavoriteLocation("Office", point(52.21, 20.98)));

        List<FavoriteLocation> found = planner.search(new Matcher() {
            @Override
            public int indexOf(String text) {
                return text == null ? -1 : text.indexOf("O") >= 0 ? text.indexOf("O") : text.indexOf("om");
            }
        });

        List<String> labels = new ArrayList<>();
        for (FavoriteLocation location : found) {
            labels.add(location.label);
        }
        assertEquals("[Office, Home]", labels.toString());
    }

    private static Waypoint point(double lat, double lon) {
        return new Waypoint(new LocationPoint(new GeoPoint(lat, lon), 0), null);
    }
}
