/*
 * Holds a Landmarks point set and an array of polygon parts, converted to and from JSON. The lines
 * key holds one byte array: a varint count followed by that many part records, read in order
 * through one shared cursor and written back in the same order.
 */
package g.a.tf.model.binary;

import app.io.StreamUtils;
import app.json.JsonObject;
import java.io.ByteArrayOutputStream;

public class LineSet implements JsonObject.Convertible {
    public final Landmarks points;
    public final PolygonPart[] lines;

    public LineSet(JsonObject obj) {
        this.points = new Landmarks((JsonObject) obj.values.get("points"));
        byte[] dataArray = (byte[]) obj.values.get("lines");
        int[] indexArr = new int[1];
        lines = new PolygonPart[StreamUtils.readVarInt(dataArray, indexArr)];
        for (int i = 0; i < lines.length; i++)
            lines[i] = PolygonPart.read(dataArray, indexArr);
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();
        obj.putObject("points", this.points);
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        StreamUtils.writeVarInt(bs, lines.length);
        for (int i = 0, l = lines.length; i < l; i++)
            lines[i].write(bs);
        obj.put("lines", bs.toByteArray());
        return obj;
    }
}
