/*
 * Immutable identifier with a day and a night color, exposed through ColorPair and converted to
 * and from a JSON object under three keys.
 */
package g.a.tf.model.binary;

import app.json.JsonNode;
import app.json.JsonObject;

public class DayNightColors implements ColorPair, JsonObject.Convertible {
    public final int identifier;
    public final int dayColor;
    public final int nightColor;

    /**
     * Unboxing means a missing key throws NullPointerException rather than defaulting to zero.
     */
    public DayNightColors(JsonObject obj) {
        this.identifier = (Integer) obj.values.get("identifier");
        this.dayColor = (Integer) obj.values.get("day.color");
        this.nightColor = (Integer) obj.values.get("night.color");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();
        obj.values.put("identifier", this.identifier);
        obj.values.put("day.color", this.dayColor);
        obj.values.put("night.color", this.nightColor);
        return obj;
    }

    @Override
    public int nightColor() { return nightColor; }

    @Override
    public int dayColor() { return dayColor; }

    @Override
    public String toString() {
        return String.format("%s[id=%d, cv=#%06X|#%06X]",
                DayNightColors.class.getSimpleName(),
                identifier, dayColor, nightColor);
    }

    /**
     * A null node gives a null result, which lets callers pass optional entries straight through.
     */
    public static DayNightColors parse(JsonNode attrs) {
        return attrs != null ? new DayNightColors(attrs.asObject()) : null;
    }
}
