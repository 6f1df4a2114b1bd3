/*
 * Turns from angle a to angle b by the short way round, with the angles in radians as Math.cos and
 * Math.sin take them.
 */
package app.anim.curve;

public class RotationCurve implements Curve {

    public final double delta; // total rotation angle
    public final double start; // initial angle
    public final double offset; // end angle - delta

    public RotationCurve(double a, double b) {

        final double xa = Math.cos(a);
        final double ya = Math.sin(a);
        final double xb = Math.cos(b);
        final double yb = Math.sin(b);
        final double crossProduct = xa * yb - xb * ya; // sin(b-a)
        final double dotProduct = ya * yb + xa * xb; // cos(a-b)

        delta = Math.atan2(crossProduct, dotProduct);
        start = a;
        offset = b - delta;
    }

    public RotationCurve(RotationCurve prototype) {

        delta = prototype.delta;
        start = prototype.start;
        offset = prototype.offset;
    }

    // Curve

    @Override public double evaluate(double progress) {

        // With a = 0.1 and b ≈ 6.1832, delta = −0.2 and offset ≈ 6.3832, so 0.25 gives 0.05, 0.75
        // gives ≈ 6.2332 and 1 gives b; offset is start plus a whole turn, so the jump at 0.5
        // keeps the same angle.
        return (progress < 0.5 ? start : offset) + delta * progress;
    }

    @Override public Curve clone() {

        return new RotationCurve(this);
    }
}
