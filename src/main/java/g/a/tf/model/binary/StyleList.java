/*
 * An immutable list of LabelStyle items, written to a JsonObject as an array under "limits"; EMPTY
 * is a shared empty instance.
 */
package g.a.tf.model.binary;

import app.json.JsonObject;
import app.util.ImmutableArrayCollection;

public class StyleList extends ImmutableArrayCollection<LabelStyle> {
    public static final StyleList EMPTY = new StyleList(new LabelStyle[0]);

    public StyleList() {
        super(new LabelStyle[0]);
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.putObjects("limits", this.items);
        return jsonObject;
    }

    public StyleList(LabelStyle[] items) {
        super(items);
    }
}
