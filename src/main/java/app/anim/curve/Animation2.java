/*
 * Runs one timed animation: start sets a curve and a positive duration, and each advance adds time
 * and stores in progress the curve's value at the elapsed fraction, capped at 1.
 */
package app.anim.curve;

public class Animation2 {

    public double duration;
    public double elapsed;
    public double progress;
    public Curve curve = ZeroCurve.INSTANCE;

    public Animation2() {}

    public Animation2(Animation2 prototype) {

        duration = prototype.duration;
        elapsed = prototype.elapsed;
        progress = prototype.progress;
        // The copy gets the curve's own clone(), and a null curve stays null.
        curve = prototype.curve != null ? prototype.curve.clone() : null;
    }

    public void start(Curve curve, double duration) {

        if (duration <= 0.0) throw new IllegalArgumentException();

        this.curve = curve;
        elapsed = 0;
        this.duration = duration;
        progress = curve.evaluate(0.0);
    }

    public boolean advance(double amount) {

        if (amount < 0.0) throw new IllegalArgumentException();

        elapsed += amount;
        // Math.min caps the fraction, so with duration 2 and elapsed 3 the curve is read at 1,
        // while advance reports the run as finished.
        progress = curve.evaluate(Math.min(elapsed / duration, 1));
        return isRunning();
    }

    // True while the elapsed time is below the duration
    public boolean isRunning() {

        return elapsed < duration;
    }
}
