/*
 * Holds a line set with category dictionary and index arrays, read from and written to JSON under
 * matching keys. TrackView turns one line index into a coordinate sequence over the shared
 * landmarks, built anew on every call.
 */
package g.a.tf.model.binary;

import g.a.tf.model.CoordinateSeq;
import g.a.tf.model.Linear;
import app.json.JsonObject;

public final class Tracks implements JsonObject.Convertible, Indexed2 {
    public final LineSet lines;
    public final int[] categoryDict;
    public final short[] categoryIndexes;

    public Tracks(JsonObject obj) {
        this.lines = new LineSet((JsonObject) obj.values.get("lines"));
        this.categoryDict = (int[]) obj.values.get("category.dict");
        this.categoryIndexes = (short[]) obj.values.get("category.idxs");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();
        obj.putObject("lines", this.lines);
        obj.put("category.dict", this.categoryDict);
        obj.put("category.idxs", this.categoryIndexes);
        return obj;
    }

    public class TrackView extends IndexedEntity implements Linear {
        public TrackView(int index) {
            super(index);
        }

        @Override
        public CoordinateSeq getCoordinates() {
            // The view refers to the line's index array and to the line set rather than copying
            // coordinates.
            return new IndexedPoints(lines, lines.lines[index].indices);
        }
    }
}
