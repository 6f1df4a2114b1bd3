/*
 * Turns from angle a to angle b: the timer runs LinearCurve, so its progress is the clamped
 * elapsed fraction, and advance maps that through a RotationCurve built by start, which must come
 * first.
 */
package app.anim.curve;

public class RotationAnimation {

    public RotationCurve curve;
    public final Animation2 timer = new Animation2();

    public void start(double a, double b, double duration) {

        curve = new RotationCurve(a, b);
        timer.start(LinearCurve.INSTANCE, duration);
    }

    public boolean isRunning() {

        return timer.isRunning();
    }

    public double advance(double delta) {

        timer.advance(delta);
        return curve.evaluate(timer.progress);
    }
}
