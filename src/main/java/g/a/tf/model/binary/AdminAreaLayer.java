/*
 * Holds a tile's administrative areas as landmark points plus type, population, name and
 * parent-name arrays, read from a JsonObject and written back under the same keys. AdminAreaEntry
 * is a lightweight view that pairs one index with the enclosing layer and reads its location from
 * that layer's landmarks on each call.
 */
package g.a.tf.model.binary;

import app.json.JsonObject;
import app.geo2.Coordinate;
import g.a.tf.model.Shape;
import app.util.BundleFactory;

public final class AdminAreaLayer implements JsonObject.Convertible, Renderable {
    public final Landmarks landmarks;
    public final byte[] types;
    public final long[] populations;
    public final String[] names;
    public final String[] parentAreaNames;

    /**
     * Each array is cast straight from the parsed entries; an absent key leaves the field null and
     * a value of another type throws ClassCastException.
     */
    public AdminAreaLayer(JsonObject jsonNode) {
        this.landmarks = new Landmarks((JsonObject) jsonNode.entries.get("landmarks"));
        this.types = (byte[]) jsonNode.entries.get("types");
        this.populations = (long[]) jsonNode.entries.get("populations");
        this.names = (String[]) jsonNode.entries.get("names");
        this.parentAreaNames = (String[]) jsonNode.entries.get("parent.area.names");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject jsonNode = new JsonObject();
        jsonNode.putObject("landmarks", this.landmarks);
        jsonNode.put2("types", this.types);
        jsonNode.put2("populations", this.populations);
        jsonNode.put2("names", this.names);
        jsonNode.put2("parent.area.names", this.parentAreaNames);
        return jsonNode;
    }

    @Override
    public String toString() {
        // Only landmarks and types are printed; the trailing ",..}" stands for the remaining
        // fields.
        StringBuilder sb = BundleFactory.builder("{landmarks=").append(this.landmarks.toString()).append(", types=");
        byte[] types = this.types;
        String typesContent;
        // Types are joined with '|', so {3, 1, 7} prints as 3|1|7 and an empty array adds nothing.
        if(types.length == 0) {
            typesContent = "";
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append(types[0]);
            if(types.length > 1) {
                for(int i = 1; i < types.length; ++i) {
                    buffer.append('|');
                    buffer.append(types[i]);
                }
            }

            typesContent = buffer.toString();
        }

        return sb.append(typesContent).append(",..}").toString();
    }

    /**
     * Because this is an inner class, each entry keeps a reference to the layer that created it.
     */
    public class AdminAreaEntry extends IndexedPositioned implements Shape {
        public AdminAreaEntry(int index) {
            super(index);
        }

        @Override
        public Coordinate getLocation() {
            // The index is not checked here; one beyond the landmark array throws
            // ArrayIndexOutOfBoundsException.
            return AdminAreaLayer.this.landmarks.landmarks[this.index];
        }
    }
}
