/*
 * Immutable array of ColorRange levels that round-trips through JSON under the single key levels;
 * parse returns null for a null node.
 */
package g.a.tf.model.binary;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class ColorRangeSet extends ImmutableArrayCollection<ColorRange> {
    /**
     * Shared instance holding no levels.
     */
    public static final ColorRangeSet EMPTY =
            new ColorRangeSet(new ColorRange[0]);

    public ColorRangeSet() {
        super(new ColorRange[0]);
    }

    public ColorRangeSet(ColorRange[] levels) {
        super(levels);
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();
        obj.putObjects("levels", this.items);
        return obj;
    }

    public static ColorRangeSet parse(JsonNode json3) {
        if (json3 != null) {
            JsonObject obj = json3.asObject();
            // The levels value must already be an array of JSON objects; each element becomes one
            // ColorRange, in the same order.
            JsonObject[] ranges = (JsonObject[]) obj.values.get("levels");
            ColorRange[] brushes = new ColorRange[ranges.length];
            for (int i = 0; i < brushes.length; i++)
                brushes[i] = new ColorRange(ranges[i]);
            return new ColorRangeSet(brushes);
        }
        return null;
    }
}
