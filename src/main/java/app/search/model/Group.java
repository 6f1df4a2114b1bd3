/*
 * Holds a search group read from a JsonObject and written back in the same shape: the base fields
 * sit in a nested object under "super", which SearchItem reads and writes, and the group's own
 * keys sit beside it.
 */
package app.search.model;

import java.util.Map;

import app.json.JsonObject;

public class Group extends SearchItem {

    public int groupId;
    public final Integer groupIconId;
    public final Integer additionalIconId;

    public Group(JsonObject json) {
        super((JsonObject) json.map.get("super"));
        Map<String, Object> e = json.map;
        // "id" must be present as an Integer; a missing value fails unboxing with a
        // NullPointerException.
        groupId = ((Integer) e.get("id")).intValue();
        groupIconId = (Integer) e.get("icon.id");
        additionalIconId = (Integer) e.get("adt.icon.id");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject json = new JsonObject();
        json.put("super", super.toJsonObject());
        Map<String, Object> e = json.map;
        e.put("id", groupId);
        // Optional icon keys are left out rather than written as null, matching the constructor's
        // nullable reads.
        if (groupIconId != null) {
            e.put("icon.id", groupIconId.intValue());
        }
        if (additionalIconId != null) {
            e.put("adt.icon.id", additionalIconId.intValue());
        }
        return json;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("Group [getType()=").append(type).append(", groupId=").append(groupId).append(", groupName=").append(name).append(", groupIconId=").append(groupIconId).append(", additionalIconId=").append(additionalIconId).append("]").toString();
    }
}
