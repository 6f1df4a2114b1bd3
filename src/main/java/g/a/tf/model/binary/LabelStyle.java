/*
 * A label style record of identifier, limit, icon id and an optional sectionControl flag, read
 * from and written to a JsonObject under matching keys.
 */
package g.a.tf.model.binary;

import app.json.JsonObject;
import app.util.BundleFactory;

public class LabelStyle implements JsonObject.Convertible {
    public final int identifier;
    public final float limit;
    public final int iconId;
    public final Boolean sectionControl;

    public LabelStyle(JsonObject jsonNode) {
        // Numeric fields are unboxed, so a missing identifier, limit or icon.id throws
        // NullPointerException; limit must be stored as a Float.
        this.identifier = (Integer)jsonNode.entries.get("identifier");
        this.limit = (Float)jsonNode.entries.get("limit");
        this.iconId = (Integer)jsonNode.entries.get("icon.id");
        // Kept as a nullable Boolean so an absent key survives as null.
        this.sectionControl = (Boolean)jsonNode.entries.get("section.ctl");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject jsonNode = new JsonObject();
        int identifier = this.identifier;
        jsonNode.entries.put("identifier", identifier);
        float limit = this.limit;
        jsonNode.entries.put("limit", limit);
        int iconId = this.iconId;
        jsonNode.entries.put("icon.id", iconId);
        Boolean sc = this.sectionControl;
        // The key is written only when the flag is set, so reading the result back yields null
        // again rather than false.
        if (sc != null) {
            boolean sectionControl = sc;
            jsonNode.entries.put("section.ctl", sectionControl);
        }

        return jsonNode;
    }

    @Override
    public String toString() {
        // sectionControl is left out of the text; the iconId value and the closing bracket are
        // passed to BundleFactory.finish.
        StringBuilder sb = BundleFactory.builder("[id=")
                .append(this.identifier)
                .append(", l=")
                .append(this.limit)
                .append(", i=");
        return BundleFactory.finish(sb, this.iconId, ']');
    }
}
