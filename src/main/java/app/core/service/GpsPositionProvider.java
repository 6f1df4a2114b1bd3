/*
 * Filters GPS fixes before they reach the trip odometers and speed averages. A fix is accepted
 * only when it is a new position whose accuracy is unknown or at most 50, with a known speed under
 * 300 and a distance under 2000. Rejected fixes still update the current speed and the last
 * location. Accepted fixes feed the odometers with the time since the previous accepted fix, feed
 * both rolling averages and notify the listener at most once per 15 s. The odometers field must be
 * set before the first update.
 */
package app.core.service;

import android.os.SystemClock;

import app.gps.GpsPositionListener;
import app.json.JsonObject;
import app.model2.LocationInfo;
import app.model2.TripOdometers;
import app.util.RollingSpeedAverage;

public class GpsPositionProvider extends NotifyingManager implements GpsPositionListener, SessionObserver {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(GpsPositionProvider.class);
    private static final long MINIMUM_TIME_ELAPSED_FOR_LONG_STOP = 600000L;
    private static final float MINIMUM_ACCURACY = 50f;
    private static final float MINIMUM_UNFIXED_DISTANCE = 2000f;
    private static final float MAXIMUM_UNFIXED_SPEED = 300f;
    private static final int DISTANCE_COMPUTATION_INTERVAL = 15000;
    private static final float MAXIMUM_CORRECTION_SPEED = 30f;
    public final RollingSpeedAverage speedAverage = new RollingSpeedAverage(600);
    public final RollingSpeedAverage shortAverage = new RollingSpeedAverage(5);
    public TripOdometers odometers;
    public long lastAcceptedTime;
    public float previousSpeed;
    public float currentSpeed;
    public long lastRecalcTime;
    public LocationInfo lastLocation;

    @Override
    public final void onPositionUpdate(boolean updatedPosition, LocationInfo location, float distance, boolean jumped) {
        Float speed = location.getSpeedKmh();
        boolean isFixed = false;
        if (updatedPosition) {
            Float accuracy = location.getEffectiveAccuracy();
            isFixed = accuracy == null || accuracy <= MINIMUM_ACCURACY;
        }

        if (!isFixed || (speed == null) || (speed >= MAXIMUM_UNFIXED_SPEED) || (distance >= MINIMUM_UNFIXED_DISTANCE)) {
            // A null speed keeps the previous value; otherwise it is capped at the user's max
            // speed, e.g. 320 with a cap of 180 gives 180.
            this.currentSpeed = (speed == null) ? this.currentSpeed : Math.min(this.odometers.getUserMaxSpeed(), speed);
            this.lastLocation = location;
            LOG.info("Position is rejected: new = {} speed={} disctance={}, precision={}", Boolean.valueOf(updatedPosition), speed, Float.valueOf(distance), location.getEffectiveAccuracy());
            return;
        }

        LOG.info("Position is accepted: speed={} disctance={}, precision={}", speed, Float.valueOf(distance), location.getEffectiveAccuracy());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes;
        // lastAcceptedTime 0 means no fix accepted yet, giving interval 0.
        long interval = this.lastAcceptedTime != 0L ? elapsedRealtime - this.lastAcceptedTime : 0L;
        boolean longStop;
        // The first accepted fix, or one more than 600,000 ms after the previous, counts as a long
        // stop for the odometers.
        if (interval > MINIMUM_TIME_ELAPSED_FOR_LONG_STOP || this.lastAcceptedTime == 0L) {
            longStop = true;
        } else {
            longStop = false;
        }

        this.lastAcceptedTime = elapsedRealtime;
        this.previousSpeed = this.currentSpeed;
        this.currentSpeed = speed;
        TripOdometers tripOdometers = this.odometers;
        tripOdometers.update(distance, interval, longStop);

        // Max speed ignores jumps of 30 or more between consecutive speeds: 50 then 95 gives 45,
        // so 95 is not recorded. previousSpeed may come from a rejected fix or from
        // onPositionLost's 0.
        float speedDelta = Math.abs(this.currentSpeed - this.previousSpeed);
        if (speedDelta < MAXIMUM_CORRECTION_SPEED) {
            tripOdometers.updateMaxSpeed(currentSpeed);
        }

        // lastRecalcTime starts at 0, so the first accepted fix notifies once uptime exceeds
        // 15,000 ms; after that, fixes within 15 s of the last notification stay silent.
        if (elapsedRealtime > this.lastRecalcTime + DISTANCE_COMPUTATION_INTERVAL) {
            this.notifyListener();
            this.lastRecalcTime = elapsedRealtime;
        }

        this.speedAverage.addSample(interval, distance);
        this.shortAverage.addSample(interval, distance);
        this.lastLocation = location;
    }

    @Override
    public void onPositionLost() {
        // Zeroing the speed means the next accepted fix is compared with 0, so a first fix at 40
        // after a loss skips the max-speed update.
        this.previousSpeed = this.currentSpeed;
        this.currentSpeed = 0f;
    }

    @Override
    public JsonObject.Convertible getConvertible() {
        return this.odometers;
    }

}
