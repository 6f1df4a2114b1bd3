package app.manager;

import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.model2.LocationInfo;
import app.model2.LocationList;
import app.model2.RouteDefinition;
import app.model2.RouteRequest;
import app.model2.Waypoint;
import app.model2.WaypointList;
import g.a.tf.model.binary.Landmarks;

/**
 * Routes as the server sends them (a route definition's JSON), for the tests of the navigation
 * jobs.
 */
public final class RouteFixture {

    private RouteFixture() {
    }

    public static Waypoint waypoint(double lat, double lon) {
        return new Waypoint(new LocationPoint(new GeoPoint(lat, lon), null), null);
    }

    /** A request of route type 1 of the given kind (1 car, 2 walking, 3 public transport). */
    public static RouteRequest request(int kind, Waypoint... points) {
        return new RouteRequest(new WaypointList(points), new LocationList(new LocationInfo[0]), null, kind, 1,
                null, null, null, null, null);
    }

    /** A cue at a route point; type 1 is a turn, 3 a waypoint. */
    public static JsonObject cue(int index, float distance, int type, JsonObject data, Boolean join) {
        JsonObject cue = new JsonObject();
        cue.entries.put("index", index);
        cue.entries.put("distance", distance);
        cue.entries.put("type", (short) type);
        cue.entries.put("data", data);
        if (join != null) {
            cue.entries.put("join", join);
        }
        return cue;
    }

    public static JsonObject turn(int code, String street) {
        JsonObject turn = new JsonObject();
        turn.entries.put("turn", (byte) code);
        turn.entries.put("name", street);
        return turn;
    }

    public static RouteDefinition definition(GeoPoint[] points, JsonObject... cues) {
        return new RouteDefinition(json(1L, points, cues));
    }

    /** The route's JSON; the id tells routes apart (their tokens). */
    public static JsonObject json(long id, GeoPoint[] points, JsonObject... cues) {
        JsonObject hash = new JsonObject();
        hash.entries.put("id", id);
        hash.entries.put("revision", 1);
        hash.entries.put("sha1", new byte[20]);
        JsonObject token = new JsonObject();
        token.entries.put("hash", hash);
        JsonObject road = new JsonObject();
        road.entries.put("speed.limits", new byte[points.length]);
        JsonObject data = new JsonObject();
        data.entries.put("route.token", token);
        data.entries.put("route.pts", new Landmarks((byte) 0, points).toJsonObject());
        data.entries.put("road.data", road);
        data.entries.put("navigation", cues);
        data.entries.put("travel.time", 600L);
        data.entries.put("type.id", 1);
        return data;
    }
}
