/*
 * Maps tile ids to positions in two parallel byte arrays, along and against, decoded from a JSON
 * object. The ids arrive as a packed varint list in which each id's position is its slot; valueAt
 * looks up that slot and reads one array, and toJsonObject packs the map back in slot order.
 */
package g.a.tf.model.binary;

import app.io.StreamUtils;
import app.json.JsonObject;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class IndexMap implements JsonObject.Convertible {
    public final byte[] along;
    public final byte[] against;
    public final Map<Integer, Integer> indexMap;

    public IndexMap(JsonObject obj) {
        this.along = (byte[]) obj.values.get("along");
        this.against = (byte[]) obj.values.get("against");
        byte[] packedIndices = (byte[]) obj.values.get("indices");
        int[] indices;
        int[] indexArr = new int[1];
        // The first varint is the id count; the one-element array is the read position shared by
        // every later readVarInt call.
        indices = new int[StreamUtils.readVarInt(packedIndices, indexArr)];
        for (int i = 0; i < indices.length; i++)
            indices[i] = StreamUtils.readVarInt(packedIndices, indexArr);
        Map<Integer, Integer> indexMap = new HashMap<>();
        for (int i = 0; i < indices.length; i++)
            indexMap.put(indices[i], i);
        this.indexMap = indexMap;
    }

    public final int valueAt(int tileid, byte[] arr) {
        Integer index = indexMap.get(tileid);
        // The byte is read as unsigned, giving 0 to 255, and an unknown id gives -1; for example,
        // id 7 stored third returns arr[2] & 0xFF.
        return index != null ? (arr[index] & 0xFF) : -1;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();

        obj.put("along", this.along);
        obj.put("against", this.against);
        int[] indices;
        indices = new int[indexMap.size()];
        for (Map.Entry<Integer, Integer> entry : indexMap.entrySet()) {
            indices[entry.getValue()] = entry.getKey();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        StreamUtils.writeVarInt(stream, indices.length);
        for (int i : indices) StreamUtils.writeVarInt(stream, i);
        obj.put("indices", stream.toByteArray());
        return obj;
    }
}
