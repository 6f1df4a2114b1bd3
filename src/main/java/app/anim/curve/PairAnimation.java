/*
 * Sets up a PairInterpolator for two coordinates and a timer running LinearCurve together in
 * start; the class itself neither advances the timer nor interpolates.
 */
package app.anim.curve;

import app.geo2.Coordinate;

public class PairAnimation {

    public PairInterpolator pair;
    public final Animation2 timer = new Animation2();

    public void start(Coordinate a, Coordinate b, double duration) {

        pair = new PairInterpolator(a, b);
        timer.start(LinearCurve.INSTANCE, duration);
    }

    public boolean isRunning() {

        return timer.isRunning();
    }
}
