/*
 * Immutable array of coordinates with a precision byte, stored in JSON as a point count, the
 * precision and a packed byte array. Encoding shifts each point's lat and lon indices right by the
 * precision and writes varint deltas from the previous point. The JSON constructor reverses this
 * with left shifts and running sums, so bits below the precision are lost.
 */
package g.a.tf.model.binary;

import app.io.StreamUtils;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import g.a.tf.model.CoordinateSeq;
import app.json.JsonObject;
import java.io.ByteArrayOutputStream;

public final class Landmarks implements JsonObject.Convertible, CoordinateSeq {
    public final byte precision;
    public final Coordinate[] landmarks;

    public Landmarks(byte precision, Coordinate[] landmarks) {
        this.precision = precision;
        this.landmarks = landmarks;

    }

    @Override
    public JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();
        obj.values.put("#landmarks", landmarks.length);
        obj.values.put("precision", precision);

        Coordinate[] points = this.landmarks;
        byte precision = this.precision;
        if (precision < 0 || 31 < precision)
            throw new IllegalArgumentException();
        // each point is stored as the delta to the previous one, shifted down by the precision
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // The first point is encoded relative to zero, so its delta is its own shifted value.
        long _lat = 0, _lng = 0;
        for (int i = 0; i < points.length; i++) {
            GeoPoint point = GeoPoint.fromCoordinate(points[i]);
            long lat = point.latIndex >> precision, lng = point.lonIndex >> precision;
            StreamUtils.writeVarLong(lat - _lat, data);
            StreamUtils.writeVarLong(lng - _lng, data);
            _lat = lat;
            _lng = lng;
        }
        obj.put("packed.data", data.toByteArray());
        return obj;
    }

    @Override
    public Coordinate get(int index) {
        return landmarks[index];
    }

    @Override
    public int length() {
        return landmarks.length;
    }

    @Override
    public String toString() {
        return "{precision=" + precision + ", "
                + "landmarks_size=" + landmarks.length + "}";
    }

    /**
     * Example with precision 8: indices 1024 and 1536 encode as deltas 4 and 2, then decode back
     * as 4 << 8 = 1024 and 1024 + (2 << 8) = 1536; an index of 1100 would come back as 1024.
     */
    public Landmarks(JsonObject obj) {
        this.precision = ((Byte) obj.values.get("precision"));
        int[] indexArray = new int[1];
        int count = (Integer) obj.values.get("#landmarks");
        byte precision = this.precision;
        byte[] dataArray = (byte[]) obj.values.get("packed.data");
        Coordinate[] landmarks = new Coordinate[count];
        int lat = 0, lng = 0;
        for (int i = 0; i < landmarks.length; i++) {
            lat += (int) (StreamUtils.readVarLong(dataArray, indexArray) << precision);
            lng += (int) (StreamUtils.readVarLong(dataArray, indexArray) << precision);
            landmarks[i] = new GeoPoint(lat, lng);
        }
        this.landmarks = landmarks;
    }
}
