/*
 * Toggles one Animation2 between a forward curve and its ReversedCurve, and uses the last progress
 * to decide which way may start. Forward may start only when progress is at most 0.5, and reverse
 * only when it is at least 0.5. A fresh instance has progress 0, so only forward can start first.
 * Neither direction starts while the previous run is still under way.
 */
package app.anim.curve;

/**
 * Manages reversible animation lifecycle.
 */
public class ReversibleAnimation {

    public final Animation2 animation;
    public double duration;
    public Curve forwardCurve;
    public Curve backwardCurve;

    public ReversibleAnimation(Curve forward, double duration) {

        animation = new Animation2();
        this.duration = duration;
        forwardCurve = forward;
        // backwardCurve wraps the same forward object, not a copy of it.
        backwardCurve = new ReversedCurve(forward);
    }

    public ReversibleAnimation(ReversibleAnimation prototype) {

        animation = new Animation2(prototype.animation);
        duration = prototype.duration;
        forwardCurve = prototype.forwardCurve != null ? prototype.forwardCurve.clone() : null;
        backwardCurve = prototype.backwardCurve != null ? prototype.backwardCurve.clone() : null;
    }

    /**
     * Refuses while running or when progress is below 0.5; on success, starts
     * the backward curve from its value at 0.
     */
    public boolean reverse(double duration) {

        if (isRunning() || animation.progress < 0.5) {
            return false;
        }

        animation.start(backwardCurve, duration);
        return true;
    }

    public boolean forward(double duration) {

        if (isRunning() || animation.progress > 0.5) {
            return false;
        }

        animation.start(forwardCurve, duration);
        return true;
    }

    public boolean forwardByDuration() {

        return forward(duration);
    }

    public boolean step(double duration) {

        // Forward is tried first, so at progress exactly 0.5, where both checks pass, step goes
        // forward.
        return forward(duration) || reverse(duration);
    }

    public boolean reverseByDuration() {

        return reverse(duration);
    }

    public boolean isRunning() {

        return animation.isRunning();
    }
}
