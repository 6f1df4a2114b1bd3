/*
 * Holds an immutable array of day/night color entries plus a separate, possibly null, ground
 * entry, and converts the set to and from JSON. parse builds each entry through
 * DayNightColors.parse and passes the results to the array constructor, while toJsonObject writes
 * the same two keys back.
 */
package g.a.tf.model.binary;

import app.json.JsonNode;
import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class BrushSet extends ImmutableArrayCollection<DayNightColors> {
    public DayNightColors ground;
    public static final BrushSet EMPTY = new BrushSet(new DayNightColors[0], null);

    public BrushSet() {
        super(new DayNightColors[0]);
        this.ground = null;
    }

    public BrushSet(DayNightColors[] brushes, DayNightColors ground) {
        super(brushes);
        this.ground = ground;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();
        obj.putObjects("brushes", items);
        obj.putObject("ground", ground);
        return obj;
    }

    public static BrushSet parse(JsonNode json3) {
        if (json3 != null) {
            JsonObject obj = json3.asObject();
            JsonObject[] ranges = (JsonObject[]) obj.values.get("brushes");
            DayNightColors[] brushes = new DayNightColors[ranges.length];
            for (int i = 0; i < brushes.length; i++)
                brushes[i] = DayNightColors.parse(ranges[i]);
            // A missing ground key yields a null ground, since DayNightColors.parse maps a null
            // node to null.
            return new BrushSet(brushes, DayNightColors.parse(((JsonObject) obj.values.get("ground"))));
        }
        return null;
    }
}
