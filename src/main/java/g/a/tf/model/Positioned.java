/*
 * A marker for things that report a single coordinate as their location.
 */
package g.a.tf.model;

import app.geo2.Coordinate;

public interface Positioned extends Marker {

    Coordinate getLocation();
}
