/*
 * Point with an integer index and a coordinate; appendSegments reads both for each anchor.
 */
package app.map.overlay;

import app.geo2.Coordinate;

public interface IndexedPoint {
    int getIndex();

    Coordinate getLocation();

}
