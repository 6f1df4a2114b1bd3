/*
 * Immutable record of an identifier, a day and a night color, and a float lower and upper bound,
 * read from and written to a JSON object under the same five keys and exposed through ColorPair.
 */
package g.a.tf.model.binary;

import app.json.JsonObject;

public class ColorRange implements ColorPair, JsonObject.Convertible {
    public final int identifier;
    public final int dayColor;
    public final int nightColor;
    public final float lowerBound;
    public final float upperBound;

    /**
     * Each value is unboxed, so a missing key throws NullPointerException and a value of another
     * boxed type throws ClassCastException.
     */
    public ColorRange(JsonObject obj) {
        this.identifier = (Integer) obj.values.get("identifier");
        this.dayColor = (Integer) obj.values.get("day.color");
        this.nightColor = (Integer) obj.values.get("night.color");
        this.lowerBound = (Float) obj.values.get("lower.bound");
        this.upperBound = (Float) obj.values.get("upper.bound");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();
        obj.values.put("identifier", this.identifier);
        obj.values.put("day.color", this.dayColor);
        obj.values.put("night.color", this.nightColor);
        obj.values.put("lower.bound", this.lowerBound);
        obj.values.put("upper.bound", this.upperBound);
        return obj;
    }

    @Override
    public int nightColor() { return nightColor; }

    @Override
    public int dayColor() { return dayColor; }

    @Override
    public String toString() {
        // Colors print with at least six hex digits, so a day color of 0x12AB shows as #0012AB.
        return String.format("%s[id=%d, cv=#%06X|#%06X, b=<%f,%f)]",
                ColorRange.class.getSimpleName(),
                identifier, dayColor, nightColor, lowerBound, upperBound);
    }
}
