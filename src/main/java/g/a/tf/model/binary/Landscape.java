/*
 * Holds a polygon tile together with name, category and level arrays, built from a JSON object and
 * written back under the same keys. The inner PolygonView wraps an index and is bound to its
 * enclosing Landscape instance.
 */
package g.a.tf.model.binary;

import g.a.tf.model.Location2;
import app.json.JsonObject;

public final class Landscape implements JsonObject.Convertible, Drawable2 {
    public final PolygonTile polygons;
    public final String[] namesDict;
    public final short[] namesIdxs;
    public final int[] categoryDict;
    public final short[] categoryIdxs;
    public final short[] levels;

    public Landscape(JsonObject obj) {
        // The nested polygons object is parsed at once; the other fields keep the arrays exactly
        // as stored, or null where a key is absent.
        this.polygons = new PolygonTile((JsonObject) obj.values.get("polygons"));
        this.namesDict = (String[]) obj.values.get("names.dict");
        this.namesIdxs = (short[]) obj.values.get("names.idxs");
        this.categoryDict = (int[]) obj.values.get("category.dict");
        this.categoryIdxs = (short[]) obj.values.get("category.idxs");
        this.levels = (short[]) obj.values.get("levels");
    }

    public class PolygonView extends IndexedLocated implements Location2 {
        public PolygonView(int index) {
            super(index);
        }
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();
        obj.putObject("polygons", this.polygons);
        obj.put("names.dict", this.namesDict);
        obj.put("names.idxs", this.namesIdxs);
        obj.put("category.dict", this.categoryDict);
        obj.put("category.idxs", this.categoryIdxs);
        obj.put("levels", this.levels);
        return obj;
    }
}
