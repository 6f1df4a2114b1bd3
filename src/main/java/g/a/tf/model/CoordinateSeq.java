/*
 * A read-only indexed sequence of coordinates with a known length.
 */
package g.a.tf.model;

import app.geo2.Coordinate;

public interface CoordinateSeq {
    Coordinate get(int index);
    int length();
}
