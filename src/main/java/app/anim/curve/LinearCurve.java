/*
 * Returns the input clamped to [0, 1], so 1.3 gives 1 and −0.2 gives 0; with no state, the shared
 * INSTANCE and any clone behave alike.
 */
package app.anim.curve;

import app.util.GeoMath;

/** Linear range interpolation */
public final class LinearCurve implements Curve {

    public static final Curve INSTANCE = new LinearCurve();

    public LinearCurve(){}

    public LinearCurve(LinearCurve prototype) {}

    // Curve

    @Override public double evaluate(double t) {

        return GeoMath.clamp(t, 0.0, 1.0);
    }

    @Override public Curve clone() {

        return new LinearCurve(this);
    }
}
