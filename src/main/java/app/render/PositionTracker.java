/*
 * Turns a stream of position fixes into movement deltas and animation starts. update stores the
 * first fix, and each later fix either resets the deltas, when the gap is long or the jump is
 * larger than the speed explains, or computes deltas and feeds heading samples to headingFilter.
 * Camera rotation goes through speedFilter and camera position through smoother. updateFilters
 * starts the same camera animations from outside without touching the deltas.
 */
package app.render;

import app.util.GeoMath;
import android.os.SystemClock;

import app.anim.curve.PairAnimation;
import app.anim.curve.RotationAnimation;
import app.geo2.Coordinate;

/**
 * Processes "previous position - current position" deltas for further animation.
 */
public class PositionTracker {

    /*
     * Movement delta between previous and current coordinates.
     */
    public double deltaX;
    /**
     * In degrees of longitude, set only by a non-reset update.
     */
    public double deltaY;

    /*
     * Movement delta between previously calculated and current coordinates.
     */
    public double offsetX;
    /**
     * In degrees of longitude, measured from previousPosition.
     */
    public double offsetY;

    /**
     * Last received coordinates.
     */
    public Coordinate lastPosition;

    /**
     * Coordinates at the last reset of the movement deltas.
     */
    public Coordinate previousPosition;

    /**
     * SystemClock.elapsedRealtime of the last update, so the gap is unaffected by wall-clock
     * changes.
     */
    public long lastTimeMillis;

    /**
     * Start value for the next heading animation; a NaN heading at the first fix is stored as 0.
     */
    public double lastHeading;

    /**
     * Heading difference between previous and current coordinates.
     */
    public double deltaHeading;
    /**
     * Animates from lastHeading to each new heading sample with weight 1.0.
     */
    public final RotationAnimation headingFilter = new RotationAnimation();
    /**
     * Animates the camera rotation toward a target rotation.
     */
    public final RotationAnimation speedFilter = new RotationAnimation();
    /**
     * Animates the camera center toward a position.
     */
    public final PairAnimation smoother = new PairAnimation();

    public void update(Coordinate position, float heading, float speed, MapCamera camera, boolean autorot) {
        long now = SystemClock.elapsedRealtime();

        // The first fix only records state; deltas need a previous fix.
        if (lastPosition == null) {
            lastPosition = position;
            previousPosition = position;
            lastHeading = Float.isNaN(heading) ? 0 : heading;
            lastTimeMillis = now;
            return;
        }

        long elapsedTimeMillis = now - lastTimeMillis;
        double x = position.getLatitude();
        double y = position.getLongitude();
        double kilometers = GeoMath.distance(position, lastPosition);
        double metersMoved = kilometers * 1000.0;

        // A reset happens when more than 2000 ms have passed or the move exceeds five times what
        // the speed predicts. Example: at speed 10 over 1000 ms the limit is 50 m, so a 60 m jump
        // resets. At speed 0 any movement resets.
        if (elapsedTimeMillis > 2000 || speed * (elapsedTimeMillis / 1000.0) * 5.0 < metersMoved
                || previousPosition == null) {
            offsetX = 0;
            offsetY = 0;
            deltaX = 0;
            deltaY = 0;

            if (headingFilter.isRunning()) {
                // Advancing the timer to infinity finishes the running heading animation at once.
                headingFilter.timer.advance(Double.POSITIVE_INFINITY);
            }
            previousPosition = position;

            if (autorot) {
                // The camera is eased to the new fix with weight 2.0 only when autorot is set.
                smoother.start(camera.center, position, 2.0);
            }
        }
        else {

            // Deltas are raw latitude and longitude differences in degrees.
            deltaX = x - lastPosition.getLatitude();
            deltaY = y - lastPosition.getLongitude();

            // previousPosition changes only on reset, so the offset grows across consecutive
            // normal updates.
            offsetX = x - previousPosition.getLatitude();
            offsetY = y - previousPosition.getLongitude();

            deltaHeading = 0;

            // The camera rotation follows a heading only when autorot is set and the heading is
            // known.
            if (autorot && !Float.isNaN(heading)) {
                addHeading(camera, heading);
            }

            if (!Float.isNaN(heading)) {
                addHeadingSample(heading);
            }
            else {
                // With no reported heading, one is taken from the movement direction; a fix that
                // did not move gives no sample, because there is no direction. The computed value
                // is in radians.
                if (metersMoved > 0) {
                    // Heading derived from the direction of movement.
                    addHeadingSample(Math.PI / 2 - Math.atan2(deltaX * 111.0635883412729,
                            GeoMath.kmPerLonDegree(lastPosition.getLatitude()) * deltaY));
                }
            }
        }

        // Both branches end here, so the next gap and delta are measured from this fix.
        lastTimeMillis = now;
        lastPosition = position;
    }

    public final void addHeadingSample(double heading) {
        headingFilter.start(lastHeading, heading, 1.0);
        // Updated after the start so the next sample animates from this heading.
        lastHeading = heading;
    }

    public final void addHeading(MapCamera camera, double rotation) {
        addHeadingWeighted(camera, rotation, 1.0);
    }

    public final void addHeadingWeighted(MapCamera camera, double rotation, double weight) {
        speedFilter.start(camera.getRotation(), rotation, weight);
    }

    /**
     * A null weight falls back to 1.0 for rotation and 2.0 for position; a NaN rotation or a null
     * position is skipped.
     */
    public void updateFilters(MapCamera backend, Coordinate position, float rotation, Double weight) {
        if (!Float.isNaN(rotation)) {
            if (weight != null) {
                addHeadingWeighted(backend, rotation, weight);
            }
            else {
                addHeading(backend, rotation);
            }
        }
        if (position != null) {
            if (weight != null) {
                smoother.start(backend.center, position, weight);
            }
            else smoother.start(backend.center, position, 2.0);
        }
    }

}
