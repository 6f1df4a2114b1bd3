package app.render;

import app.geo2.Coordinate;
import app.ui.balloon.contract.Observer;
import lib.core.geo.util.ActivityResultHelper;

/**
 * Both distance overloads delegate unchanged to ActivityResultHelper.distance.
 */
public class DistanceAdapter implements Observer {


    @Override
    public double distance(Coordinate a, Coordinate b) {
        return ActivityResultHelper.distance(a, b);
    }

    @Override
    public double distance(double x4, double x32, double y4, double y32) {
        return ActivityResultHelper.distance(x4, x32, y4, y32);
    }

}
