/*
 * A tile of polygons over a shared vertex set. The polygons travel inside the JsonObject as one
 * byte array, which the constructor parses and toJsonObject rebuilds in the same layout. That
 * layout is a polygon count, then for each polygon a part count followed by that many parts in
 * PolygonPart's binary form.
 */
package g.a.tf.model.binary;

import app.io.StreamUtils;
import app.json.JsonObject;
import java.io.ByteArrayOutputStream;

public class PolygonTile implements JsonObject.Convertible {
    public final Landmarks vertices;
    public final Polygon[] polygons;

    public PolygonTile(JsonObject jsonNode) {
        this.vertices = new Landmarks((JsonObject)jsonNode.entries.get("vertices"));

        byte[] data = (byte[])jsonNode.entries.get("polygons");
        // A single cursor is shared by every read below, so polygons and parts must be read
        // strictly in stored order.
        int[] position = new int[1];
        int polygonCount = StreamUtils.readInt(data,position);
        Polygon[] polygons = new Polygon[polygonCount];

        for(int i = 0; i < polygonCount; ++i) {
            int partCount = StreamUtils.readInt(data,position);
            PolygonPart[] parts = new PolygonPart[partCount];

            for(int j = 0; j < partCount; ++j) {
                parts[j] = PolygonPart.read(data, position);
            }

            polygons[i] = new Polygon(parts);
        }

        this.polygons = polygons;
    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject jsonNode = new JsonObject();
        jsonNode.putObject("vertices", this.vertices);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int polyCount = this.polygons.length;
        // These writes mirror the constructor's reads exactly; changing one side without the other
        // breaks the round trip.
        StreamUtils.writeInt(data, polyCount);

        for(int i = 0; i < polyCount; ++i) {
            Polygon poly = this.polygons[i];
            int partCount = poly.parts.length;
            StreamUtils.writeInt(data, partCount);

            for(int j = 0; j < partCount; ++j) {
                poly.parts[j].write(data);
            }
        }

        jsonNode.put2("polygons", data.toByteArray());
        return jsonNode;
    }
}
