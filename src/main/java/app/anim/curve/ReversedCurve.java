/*
 * Reads its inner curve backwards, so t = 0.25 returns inner at 0.75; clone also clones the inner
 * curve.
 */
package app.anim.curve;

public class ReversedCurve implements Curve {

    public final Curve inner;

    public ReversedCurve(Curve inner) {

        this.inner = inner;
    }

    // Curve

    @Override public double evaluate(double t) {

        return inner.evaluate(1.0 - t);
    }

    @Override public Curve clone() {

        return new ReversedCurve(inner.clone());
    }
}
