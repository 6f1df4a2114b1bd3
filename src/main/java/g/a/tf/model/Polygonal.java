/*
 * A marker for things whose geometry is a sequence of coordinates.
 */
package g.a.tf.model;

public interface Polygonal extends Marker {
    CoordinateSeq getCoordinates();
}
