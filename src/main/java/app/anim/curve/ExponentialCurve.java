/*
 * Maps the input, clamped to [0, 1], through 2^t − 1, so 0 gives 0, 1 gives 1 and 0.5 gives about
 * 0.414; it holds no state.
 */
package app.anim.curve;

import app.util.GeoMath;

public final class ExponentialCurve implements Curve {

    public static final Curve INSTANCE = new ExponentialCurve();

    public ExponentialCurve() {}

    public ExponentialCurve(ExponentialCurve prototype) {}

    // Curve

    @Override public double evaluate(double t) {

        return Math.pow(2.0, GeoMath.clamp(t, 0.0, 1.0)) - 1.0;
    }

    @Override public Curve clone() {

        return new ExponentialCurve(this);
    }
}
