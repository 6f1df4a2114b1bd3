/*
 * Chains two curves so that first's output becomes second's input; with first LinearCurve and
 * second ReversedCurve(LinearCurve), t = 0.3 gives 0.3 and then 0.7. Copying clones each non-null
 * child.
 */
package app.anim.curve;

public class CompositeCurve implements Curve {

    public final Curve first;
    public final Curve second;

    public CompositeCurve(Curve first, Curve second) {

        this.first = first;
        this.second = second;
    }

    public CompositeCurve(CompositeCurve prototype) {

        first = prototype.first != null ? prototype.first.clone() : null;
        second = prototype.second != null ? prototype.second.clone() : null;
    }

    // Curve

    @Override public double evaluate(double t) {

        return second.evaluate(first.evaluate(t));
    }

    @Override public Curve clone() {

        return new CompositeCurve(this);
    }
}
