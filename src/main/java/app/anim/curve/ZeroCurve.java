/*
 * Returns 0 for any input; as Animation2's starting curve, it makes a fresh animation read 0 until
 * start sets a real curve.
 */
package app.anim.curve;

public class ZeroCurve implements Curve {

    public static final Curve INSTANCE = new ZeroCurve();

    public ZeroCurve() {}

    public ZeroCurve(ZeroCurve prototype) {}

    // Curve

    @Override public double evaluate(double t) {

        return 0.0;
    }

    @Override public Curve clone() {

        return new ZeroCurve(this);
    }
}
