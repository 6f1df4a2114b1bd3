package app.planner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import app.core.service.NotifyingManager;
import app.data.RoutePlanner;
import app.dialogs.ServiceTimeData;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.manager.RouteBuilder;
import app.model2.FavoriteLocation;
import app.model2.RouteRequest;
import app.model2.RouteType;
import app.model2.RouteTypeList;
import app.model2.Waypoint;
import app.model2.WaypointList;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class TripPlannerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static RouteType type(int id, int kind, int limit) {
        JsonObject json = new JsonObject();
        json.put("name", "type " + id);
        json.values.put("identifier", id);
        json.values.put("kind", kind);
        json.values.put("waypoint.limit", limit);
        return new RouteType(json);
    }

    private static Waypoint point(double lat, double lon) {
        return new Waypoint(new LocationPoint(new GeoPoint(lat, lon), 0), null);
    }

    private static RoutePlanner places() {
        return new RoutePlanner(new NotifyingManager.Listener() {
            @Override
            public void handleEvent(NotifyingManager manager, JsonObject.Convertible data) {
            }
        }, new JsonObject());
    }

    private static GeoPoint at(Waypoint waypoint) {
        return GeoPoint.fromCoordinate(waypoint.getLocationInfo());
    }

    @Before
    public void storedTripType() {
        // the trip type chosen in the settings, kept as a string like the settings list writes it
        new DefaultPreferences(context).putString(PrefKey.SETTINGS_TRIP_TYPE, "5");
    }

    // A new trip from my position: the start slot stays empty, a stop is added between the two
    // slots and gets a service time; the route to compute holds the stops in order, starts at the
    // user's position (limit 0) and carries the chosen trip type.
    @Test
    public void plannedStopsBecomeTheRouteToCompute() {
        RouteTypeList types = new RouteTypeList(new RouteType[]{type(5, 1, 5)});
        TripPlanner planner = new TripPlanner(context, types, places(), null, null);
        Waypoint via = point(52.40, 16.92);
        Waypoint destination = point(52.23, 21.01);

        planner.setWaypoint(1, new FavoriteLocation("Destination", destination));
        planner.addWaypoint();
        planner.setWaypoint(1, new FavoriteLocation("Via", via));
        planner.setWaypointLocation(1, new ServiceTimeData(15, null, null));
        RouteRequest route = planner.buildRouteModel(null).build();

        assertEquals(2, route.routePoints.items.length);
        Waypoint first = route.routePoints.items[0];
        assertEquals(at(via), at(first));
        assertEquals(15, first.serviceTime.minutes);
        assertEquals(at(destination), at(route.routePoints.items[1]));
        assertEquals(Integer.valueOf(0), route.userLocationIndex);
        assertEquals(1, route.kind);
        assertEquals(Integer.valueOf(5), route.resolveTypeId());
    }

    // Editing a stored route: the points before the user's position stay locked in front, an empty
    // slot marks the position, and a route over the type's stop limit keeps its destination.
    @Test
    public void editedRouteKeepsLockedStopsAndItsDestinationWithinTheLimit() {
        RouteTypeList types = new RouteTypeList(new RouteType[]{type(5, 1, 4)});
        Waypoint[] points = {point(50.0, 19.0), point(50.5, 19.5), point(51.0, 20.0), point(51.5, 20.5), point(52.0, 21.0)};
        RouteBuilder stored = new RouteBuilder(new WaypointList(points), 1).setUserLocationIndex(1);
        stored.typeId = 5;
        TripPlanner planner = new TripPlanner(context, types, places(), UUID.randomUUID(), stored.build());

        assertEquals(1, planner.lockedWaypoints.size());
        assertEquals(5, planner.waypoints.size());
        assertNull(planner.waypoints.get(0).point);

        RouteRequest route = planner.buildRouteModel(null).build();
        GeoPoint[] kept = new GeoPoint[route.routePoints.items.length];
        for (int i = 0; i < kept.length; i++) {
            kept[i] = at(route.routePoints.items[i]);
        }
        assertEquals(Arrays.asList(at(points[0]), at(points[1]), at(points[4])), Arrays.asList(kept));
        assertEquals(Integer.valueOf(1), route.userLocationIndex);
    }

    // A stored route whose passed stops already fill the type's stop limit leaves nothing to
    // route: no route model is built, and nothing throws.
    @Test
    public void routeWithPassedStopsFillingTheLimitBuildsNoRouteModel() {
        RouteTypeList types = new RouteTypeList(new RouteType[]{type(5, 1, 2)});
        Waypoint[] points = {point(50.0, 19.0), point(50.5, 19.5), point(51.0, 20.0), point(52.0, 21.0)};
        RouteBuilder stored = new RouteBuilder(new WaypointList(points), 1).setUserLocationIndex(2);
        stored.typeId = 5;
        TripPlanner planner = new TripPlanner(context, types, places(), UUID.randomUUID(), stored.build());

        assertEquals(2, planner.lockedWaypoints.size());
        assertNull(planner.buildRouteModel(null));
    }
}
