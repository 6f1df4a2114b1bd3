package app.anim.curve;

import app.geo2.Coordinate;
import app.geo2.PreciseGeoPoint;
import l.c.i.a.z;

/**
 * Holds latitudes in from and longitudes in to.
 */
public class PairInterpolator {

    public final Range from;
    public final Range to;

    /**
     * Both coordinates must be non-null; only their latitude and longitude are kept.
     */
    public PairInterpolator(Coordinate a, Coordinate b) {

        from = new Range(a.getLatitude(), b.getLatitude());
        to = new Range(a.getLongitude(), b.getLongitude());
    }

    public Coordinate interpolate(double t) {

        return new PreciseGeoPoint(z.b(from.from, from.to, t), z.b(to.from, to.to, t));
    }
}
