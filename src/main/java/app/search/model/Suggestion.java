/*
 * A search suggestion of label, query and optional icon, stored as flat keys with no "super"
 * nesting since it does not extend SearchItem. Equality compares all four fields through
 * GeoMath.equalsNullable, and hashCode mixes the same four.
 */
package app.search.model;

import java.util.Map;

import app.json.JsonObject;
import app.util.GeoMath;

public class Suggestion implements JsonObject.Convertible {

    public final String label;
    public final String query;
    public final Integer iconId;
    public final String iconStore;

    public Suggestion(JsonObject json) {
        Map<String, Object> e = json.map;
        label = (String) e.get("label");
        query = (String) e.get("query");
        iconId = (Integer) e.get("icon.id");
        iconStore = (String) e.get("icon.store");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put("label", label);
        json.put("query", query);
        Map<String, Object> e = json.map;
        // iconId is omitted when null, but icon.store is always handed to put, even when null.
        if (iconId != null) {
            e.put("icon.id", iconId.intValue());
        }
        json.put("icon.store", iconStore);
        return json;
    }

    /**
     * Uses instanceof rather than an exact class check, so a subclass instance can equal a plain
     * Suggestion.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Suggestion)) {
            return false;
        }
        Suggestion other = (Suggestion) obj;
        if (!GeoMath.equalsNullable(label, other.label)) {
            return false;
        }
        if (!GeoMath.equalsNullable(query, other.query)) {
            return false;
        }
        if (!GeoMath.equalsNullable(iconId, other.iconId)) {
            return false;
        }
        if (!GeoMath.equalsNullable(iconStore, other.iconStore)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (iconId != null ? iconId.hashCode() : 0);
        result = 31 * result + (iconStore != null ? iconStore.hashCode() : 0);
        return result;
    }

    /**
     * Joins fields with "|" and adds the icon part only when iconId is set: label "Cafe", query
     * "cafe", iconId 5, iconStore "s" gives "Cafe|cafe|5|s", and with no iconId gives
     * "Cafe|cafe|".
     */
    @Override
    public String toString() {
        return new StringBuilder().append(label).append("|").append(query).append("|").append(iconId != null ? new StringBuilder().append(iconId).append("|").append(iconStore).append("").toString() : "").toString();
    }
}
