/*
 * Picks a waypoint for a place response. A location parsed from the payload's "landmark.wrapper"
 * object wins, then the response's own location, and otherwise the result is null.
 */
package app.util;

import app.geo2.LocationPoint;
import app.json.JsonObject;
import app.model2.Waypoint;
import game.response.messages.PlaceResponse;

public final class RouteLandmarkKt {

    public static final Waypoint toWaypoint(PlaceResponse response) {
        // The cast assumes the stored value, when present, is a JsonObject; when fromNullable
        // yields null, control falls to the location fallback.
        if (LocationPoint.fromNullable((JsonObject) response.getPayload().values.get("landmark.wrapper")) != null) {
            return new Waypoint(LocationPoint.fromNullable((JsonObject) response.getPayload().values.get("landmark.wrapper")), null);
        } else {
            return response.getLocation() != null ? new Waypoint(response.getLocation(), null) : null;
        }
    }
}
