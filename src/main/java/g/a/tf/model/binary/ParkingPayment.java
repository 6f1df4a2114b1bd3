/*
 * Wraps an array of short ids read from a JsonObject. Equality and hashing go by the array
 * contents, so two payments with the same id lists compare and hash alike.
 */
package g.a.tf.model.binary;

import app.json.JsonObject;
import java.util.Arrays;

public class ParkingPayment implements JsonObject.Convertible {
    public final short[] ids;

    public ParkingPayment(JsonObject jsonNode) {
        this.ids = (short[]) jsonNode.entries.get("ids");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject jsonNode = new JsonObject();
        jsonNode.put2("ids", this.ids);
        return jsonNode;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(obj == null) {
            return false;
        }

        Class objClass = obj.getClass();
        // Requires an exact class match, so a subclass instance never equals a ParkingPayment even
        // with the same ids.
        if(ParkingPayment.class != objClass) {
            return false;
        }

        ParkingPayment other = (ParkingPayment)obj;
        if(!Arrays.equals(this.ids, other.ids)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        byte prime = 31;
        // Matches equals because both depend only on the contents of ids; two null arrays are
        // equal and hash alike.
        return prime + Arrays.hashCode(this.ids);
    }

    public static ParkingPayment[] fromEntries(JsonObject[] entries) {
        // A null input yields an empty array rather than null.
        int count = entries != null ? entries.length : 0;
        ParkingPayment[] items = new ParkingPayment[count];

        for(int i = 0; i < count; ++i) {
            items[i] = new ParkingPayment(entries[i]);
        }

        return items;
    }
}
