/*
 * Holds an array of example strings and a byte array of hints, read from and written to a JSON
 * object; EMPTY and the no-argument constructor give zero-length arrays.
 */
package g.a.tf.model.binary;

import app.json.JsonObject;
import java.util.Arrays;

public class FsDictionary implements JsonObject.Convertible {
    public static final FsDictionary EMPTY = new FsDictionary();
    public final String[] examples;
    public final byte[] hints;

    public FsDictionary() {
        examples = new String[0];
        hints = new byte[0];
    }

    public FsDictionary(JsonObject obj) {
        // The arrays are taken as stored in the JSON object, and a missing key leaves the field
        // null.
        examples = (String[]) obj.values.get("examples");
        hints = (byte[]) obj.values.get("hints");
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();
        obj.put("examples", this.examples);
        obj.put("hints", this.hints);
        return obj;
    }

    public String[] getExamples() {
        return examples;
    }

    @Override
    public String toString() {
        return "FSDictionary[" + "examples=" + Arrays.toString(examples)
                + ", hints=" + (hints == null ? "null" : String.valueOf(hints.length)) + "]";
    }
}
