/*
 * Categorized names plus a place type array, with PlaceItem giving indexed access to one place's
 * category value and landmark location.
 */
package g.a.tf.model.binary;

import app.geo2.Coordinate;
import g.a.tf.model.Shaped;
import app.json.JsonObject;

public final class Places extends CategorizedNames {
    public final short[] placeTypes;

    public Places(JsonObject obj) {
        super(obj);
        this.placeTypes = (short[]) obj.values.get("place.types");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject obj = super.toJsonObject();
        obj.put("place.types", this.placeTypes);
        return obj;
    }

    public class PlaceItem extends IndexedPositioned implements Shaped {
        public PlaceItem(int index) {
            super(index);
        }

        public int getPlaceType() {
            // The short index is masked with 0xFFFF so it reads as unsigned; a stored -1 selects
            // dictionary entry 65535.
            return Places.this.categoryDict[Places.this.categoryIdxs[index] & 0xFFFF];
        }

        @Override
        public Coordinate getLocation() {
            return Places.this.landmarks.landmarks[index];
        }
    }
}
