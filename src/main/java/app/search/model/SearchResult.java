/*
 * A located search hit: adds group id, location and distance to the SearchItem fields, reading and
 * writing them beside the parent's nested "super" object. Equality and hashing extend the parent's
 * with location alone, so differences in groupId or distance are ignored.
 */
package app.search.model;

import java.util.Map;

import app.geo2.LocationPoint;
import app.json.JsonObject;

public class SearchResult extends SearchItem {

    /**
     * Not final, so the group id can be reassigned after parsing; it is nullable.
     */
    public Integer groupId;
    public final LocationPoint location;
    public final double distance;

    public SearchResult(JsonObject json) {
        super((JsonObject) json.map.get("super"));
        Map<String, Object> e = json.map;
        groupId = (Integer) e.get("group.id");
        // "location" is passed to LocationPoint as is, and "distance" must be a Double; a missing
        // distance fails unboxing with a NullPointerException.
        location = new LocationPoint((JsonObject) e.get("location"));
        distance = ((Double) e.get("distance")).doubleValue();
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put("super", super.toJsonObject());
        Map<String, Object> e = json.map;
        // groupId is omitted when null, while location and distance are always written.
        if (groupId != null) {
            e.put("group.id", groupId.intValue());
        }
        json.put("location", location);
        e.put("distance", distance);
        return json;
    }

    /**
     * @return the distance
     */
    public double getDistance() {
        return distance;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SearchResult other = (SearchResult) obj;
        if (location == null) {
            if (other.location != null) {
                return false;
            }
        } else if (!location.equals(other.location)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + (location == null ? 0 : location.hashCode());
        return result;
    }

    /**
     * waypointIdx is not part of the text.
     */
    @Override
    public String toString() {
        return new StringBuilder().append("SearchResult [getType()=").append(type).append(", groupId=").append(groupId).append(", location=").append(location).append(", distance=").append(distance)
            .append(", name=").append(name).append("]").toString();
    }
}
