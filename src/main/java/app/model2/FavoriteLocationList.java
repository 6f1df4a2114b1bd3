/*
 * Wraps an array of favorite locations in an immutable collection that reads from and writes to
 * the "locations" key of a JsonObject.
 */
package app.model2;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class FavoriteLocationList extends ImmutableArrayCollection<FavoriteLocation> {

    public static FavoriteLocationList parse(JsonNode parser) {
        return parser != null ? new FavoriteLocationList(parser.asObject()) : null; }

    public FavoriteLocationList(FavoriteLocation[] source) { super(source); }

    public FavoriteLocationList(JsonObject source) {

        // A missing locations entry passes a null array up to the superclass, since parseArray
        // returns null for null input.
        super(FavoriteLocation.parseArray((JsonObject[])source.entries.get("locations"))); }

    @Override
    public JsonObject toJsonObject() {
        final JsonObject result = new JsonObject();
        result.putObjects("locations", this.items);
        return result; }

}
