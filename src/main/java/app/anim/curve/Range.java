/*
 * Holds two endpoints and, as a Curve, returns GeoMath.lerp(from, to, t); PairInterpolator reads
 * the endpoints directly instead, and copies carry both values over.
 */
package app.anim.curve;

import app.util.GeoMath;

public class Range implements Curve {

    public final double from;
    public final double to;

    public Range(double from, double to) {

        this.from = from;
        this.to = to;
    }

    public Range(Range prototype) {

        from = prototype.from;
        to = prototype.to;
    }

    // Curve

    @Override public double evaluate(double t) {

        return GeoMath.lerp(from, to, t);
    }

    @Override public Curve clone() {

        return new Range(this);
    }
}
