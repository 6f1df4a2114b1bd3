/*
 * Coordinate sequence that views a line set's landmarks through an index array; with indices {3,
 * 0}, get(0) returns landmark 3 and the length is 2.
 */
package g.a.tf.model.binary;

import app.geo2.Coordinate;
import g.a.tf.model.CoordinateSeq;

public class IndexedPoints implements CoordinateSeq {
    public final LineSet points;
    public final int[] indices;

    public IndexedPoints(LineSet points, int[] indices) {
        this.points = points;
        this.indices = indices;
    }

    @Override
    public int length() {
        return indices.length;
    }

    @Override
    public Coordinate get(int index) {
        return points.points.landmarks[indices[index]];
    }
}
