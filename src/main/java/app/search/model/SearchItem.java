/*
 * Root of the search model: reads type, name and an optional waypoint index from a flat map,
 * writes them back, and defines value equality over those three fields, which subclasses extend by
 * calling super. Subclass constructors pass it the object found under their own "super" key.
 */
package app.search.model;

import java.util.Map;

import app.json.JsonObject;

public abstract class SearchItem implements JsonObject.Convertible {

    public final String type;
    public final String name;
    public final Integer waypointIdx;

    public SearchItem(JsonObject o) {
        super();
        Map<String, Object> e = o.map;
        type = (String) e.get("type");
        name = (String) e.get("name");
        // All three fields may be null when their keys are missing.
        waypointIdx = (Integer) e.get("waypoint.idx");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put("type", type);
        json.put("name", name);
        Map<String, Object> e = json.map;
        if (waypointIdx != null) {
            e.put("waypoint.idx", waypointIdx.intValue());
        }
        return json;
    }

    /**
     * @return the waypointIdx
     */
    public Integer getWaypointIdx() {
        return waypointIdx;
    }

    /**
     * Requires the exact same runtime class, so a Place never equals a SearchResult even with
     * matching fields; each field is compared null-safely.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SearchItem other = (SearchItem) obj;
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (type == null) {
            if (other.type != null) {
                return false;
            }
        } else if (!type.equals(other.type)) {
            return false;
        }
        if (waypointIdx == null) {
            if (other.waypointIdx != null) {
                return false;
            }
        } else if (!waypointIdx.equals(other.waypointIdx)) {
            return false;
        }
        return true;
    }

    /**
     * With all three fields null the result is 31*(31*(31*1+0)+0)+0 = 29791.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (name == null ? 0 : name.hashCode());
        result = prime * result + (type == null ? 0 : type.hashCode());
        result = prime * result + (waypointIdx == null ? 0 : waypointIdx.hashCode());
        return result;
    }
}
