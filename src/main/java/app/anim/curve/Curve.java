/*
 * A curve maps an input to a double and can produce a copy of itself.
 */
package app.anim.curve;

public interface Curve {

    double evaluate(double t);
    Curve clone();
}
