/*
 * Pairs a favorite location with whether it was added or removed, and serializes both, writing the
 * change type as its enum constant name.
 */
package app.model2;

import app.json.JsonObject;

public class FavoriteLocationChange implements JsonObject.Convertible {

    public static enum ChangeType { ADD, REMOVE }

    public final FavoriteLocation location;
    public final ChangeType type;

    public FavoriteLocationChange(FavoriteLocation location, ChangeType type) { super(); this.location = location; this.type = type; }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        result.putObject("location", this.location);
        result.put2("type", this.type.name());
        return result; }
}
