package app.ui.balloon.contract;

import app.geo2.Coordinate;

/**
 * Distance between two points on the map, in kilometres.
 */
public interface Observer {

    double distance(Coordinate a, Coordinate b);

    double distance(double lat1, double lon1, double lat2, double lon2);
}
