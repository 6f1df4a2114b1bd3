/*
 * Interpolates two coordinates one axis at a time: from is a Range over the two latitudes and to
 * is a Range over the two longitudes, each passed with t to GeoMath.lerp to build a
 * PreciseGeoPoint.
 */
package app.anim.curve;

import app.util.GeoMath;
import app.geo2.Coordinate;
import app.geo2.PreciseGeoPoint;

public class PairInterpolator {

    public final Range from;
    public final Range to;

    public PairInterpolator(Coordinate a, Coordinate b) {

        from = new Range(a.getLatitude(), b.getLatitude());
        to = new Range(a.getLongitude(), b.getLongitude());
    }

    public Coordinate interpolate(double t) {

        return new PreciseGeoPoint(GeoMath.lerp(from.from, from.to, t), GeoMath.lerp(to.from, to.to, t));
    }
}
