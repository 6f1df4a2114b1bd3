/*
 * A style record of an identifier, day and night colors and an importance. It is built from a
 * JsonObject or directly, and written back under the same keys it is read from.
 */
package g.a.tf.model.binary;

import app.json.JsonObject;

public class ColorCategory implements ColorPair, JsonObject.Convertible {
    public final int identifier;
    public final int dayColor;
    public final int nightColor;
    public final int importance;

    public ColorCategory(JsonObject jsonNode) {
        // Each value is unboxed from Integer, so a missing key throws NullPointerException and a
        // non-Integer value throws ClassCastException.
        this.identifier = (Integer)jsonNode.entries.get("identifier");
        this.dayColor = (Integer)jsonNode.entries.get("day.color");
        this.nightColor = (Integer)jsonNode.entries.get("night.color");
        this.importance = (Integer)jsonNode.entries.get("importance");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject jsonNode = new JsonObject();
        int identifier = this.identifier;
        jsonNode.entries.put("identifier", identifier);
        int dayColor = this.dayColor;
        jsonNode.entries.put("day.color", dayColor);
        int nightColor = this.nightColor;
        jsonNode.entries.put("night.color", nightColor);
        int importance = this.importance;
        jsonNode.entries.put("importance", importance);
        return jsonNode;
    }

    @Override
    public int nightColor() {
        return this.nightColor;
    }

    @Override
    public int dayColor() {
        return this.dayColor;
    }

    public int compareImportance(ColorCategory other) {
        // Negative when this category is less important, e.g. importance 3 against 5 gives -2, and
        // zero for equal importance.
        return this.importance - other.importance;
    }

    @Override
    public String toString() {
        // Colors print as six hex digits, so a day color of 255 shows as #0000FF.
        return String.format("%s[id=%d, cv=#%06X|#%06X, i=%d]", ColorCategory.class.getSimpleName(), this.identifier, this.dayColor, this.nightColor, importance);
    }

    public ColorCategory(int id, int dayColor, int nightColor, int importance) {
        this.identifier = id;
        this.dayColor = dayColor;
        this.nightColor = nightColor;
        this.importance = importance;
    }
}
