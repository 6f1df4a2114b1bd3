package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.service.NotifyingManager;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.model2.Checksum;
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

    private static RoutePlanner planner() {
        return new RoutePlanner((manager, data) -> { }, new JsonObject());
    }

    private static List<String> labels(List<FavoriteLocation> points) {
        List<String> labels = new ArrayList<>();
        for (FavoriteLocation location : points) {
            labels.add(location.label);
        }
        return labels;
    }

    /** The place panel's "add to favourites": the visited point gets the name the user typed. */
    @Test
    public void savingAPlaceAsFavouriteNamesTheStoredPointAndMarksTheFavouritesForSync() {
        RoutePlanner visits = planner();
        visits.findLocation(point(52.23, 21.01));
        // As after a restart: the store is built from what was saved.
        RoutePlanner planner = new RoutePlanner((manager, data) -> { }, visits.routeModel.toJsonObject());
        Checksum before = planner.getRouteSettings();

        planner.rename(planner.getAllWaypoints().get(0), " Home ");

        assertEquals("[Home]", labels(planner.getWaypoints()).toString());
        assertEquals(1, planner.getAllWaypoints().size());
        assertNotEquals(before, planner.getRouteSettings());
    }

    /** Delete on the favourites list (PointActionsDialogFragment): the point stays a recent one. */
    @Test
    public void deletingAFavouriteTakesItOffTheFavouritesAndKeepsItAmongRecentPoints() {
        RoutePlanner planner = planner();
        planner.rename(new FavoriteLocation(null, point(52.25, 21.05)), "Gym");
        planner.rename(new FavoriteLocation(null, point(52.23, 21.01)), "Home");

        planner.removeWaypoint(planner.findWaypoint(point(52.23, 21.01)));

        assertEquals("[Gym]", labels(planner.getWaypoints()).toString());
        assertEquals(2, planner.getAllWaypoints().size());
    }

    private static Waypoint point(double lat, double lon) {
        return new Waypoint(new LocationPoint(new GeoPoint(lat, lon), 0), null);
    }
}
