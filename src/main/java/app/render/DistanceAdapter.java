/*
 * Lets GeoMath distance calculations serve wherever an Observer is expected.
 */
package app.render;

import app.util.GeoMath;
import app.geo2.Coordinate;
import app.ui.balloon.contract.Observer;

/**
 * Both distance overloads delegate unchanged to GeoMath.distance.
 */
public class DistanceAdapter implements Observer {


    @Override
    public double distance(Coordinate a, Coordinate b) {
        return GeoMath.distance(a, b);
    }

    /**
     * The four coordinates are forwarded in the same order they arrive, with no reordering.
     */
    @Override
    public double distance(double x4, double x32, double y4, double y32) {
        return GeoMath.distance(x4, x32, y4, y32);
    }

}
