/*
 * Holds an optional trip direction point, stored in JSON as a single packed long under trip.dir. A
 * null point omits the key, and an absent key gives null.
 */
package app.model2;

import app.geo2.GeoPoint;
import app.json.JsonObject;

public class TripDirection implements JsonObject.Convertible {

    public final GeoPoint tripDir;

    public TripDirection(JsonObject source) {

        final Long p = (Long)source.entries.get("trip.dir");

        this.tripDir = p != null ? GeoPoint.fromPacked(p.longValue()) : null; }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        final GeoPoint p = this.tripDir;

        if(p != null) result.entries.put("trip.dir", p.toPacked());

        return result; }

}
