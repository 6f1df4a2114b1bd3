/*
 * An abstract base holding landmark points, a category dictionary, per-entry indexes into it and
 * names. They are read from a JsonObject and written back under the same keys, so a round trip
 * keeps every field.
 */
package g.a.tf.model.binary;

import app.json.JsonObject;

public abstract class CategorizedNames implements JsonObject.Convertible, Renderable {
    public final Landmarks landmarks;
    public final int[] categoryDict;
    public final short[] categoryIdxs;
    public final String[] names;

    public CategorizedNames(JsonObject jsonNode) {
        this.landmarks = new Landmarks((JsonObject) jsonNode.entries.get("landmarks"));
        // Arrays are cast straight from the entries; missing keys leave the fields null.
        this.categoryDict = (int[]) jsonNode.entries.get("category.dict");
        this.categoryIdxs = (short[]) jsonNode.entries.get("category.idxs");
        this.names = (String[]) jsonNode.entries.get("names");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject jsonNode = new JsonObject();
        jsonNode.putObject("landmarks", this.landmarks);
        jsonNode.put2("category.dict", this.categoryDict);
        jsonNode.put2("category.idxs", this.categoryIdxs);
        jsonNode.put2("names", this.names);
        return jsonNode;
    }
}
