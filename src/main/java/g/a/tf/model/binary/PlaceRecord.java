/*
 * Categorized names built from JSON, with nothing added to the parent.
 */
package g.a.tf.model.binary;

import app.json.JsonObject;

public class PlaceRecord extends CategorizedNames {
    public PlaceRecord(JsonObject obj) {
        super(obj);
    }
}
