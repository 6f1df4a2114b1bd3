/*
 * Observable store for the odometer's route figures: remaining distance, rounded speed, a
 * per-entry list of ETA offsets in seconds with distances, and the ETA display mode. Setters
 * notify observers only when a value changes, except setStartTime, which always notifies. Route
 * callbacks recompute the straight-line distance from the snapped position to endPoint. ETAs are
 * clock times built from the start time, or the current time if none is set, plus timeOffset.
 */
package app.map.panel;

import app.util.GeoMath;
import app.planner.listener.RouteListener;
import app.route.RouteEntry;
import app.route.snap.SnapResult;
import app.manager.AlternativeRoute;
import app.geo2.Coordinate;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

public class EtaModel extends Observable implements RouteListener {
    public volatile double distance;
    public volatile int speed;
    public volatile Date startTime;

    public volatile int[] etaOffsets;
    public volatile double[] distances;

    public volatile boolean arrivalMode = true;

    public volatile Coordinate endPoint;

    public long timeOffset;
    public float currentSpeed;
    /**
     * Speed over the current limit; 0 when no limit applies.
     */
    public volatile float speedExcess;

    public int counter;

    public void setSpeed(float newSpeed) {
        if (Float.isNaN(newSpeed)) {
            return;
        }

        // Any speed above 5 clears the start time, so getBaseTime falls back to the current clock.
        // This can notify observers twice in one call.
        if (newSpeed > 5.0F) {
            startTime = null;
            notifyObservers();
        }

        // Rounds to the nearest integer, and negatives clamp to 0. For example, 12.6 becomes 13,
        // and -2.4 gives (int)(-1.9) = -1, which is then clamped to 0.
        int newSpeedInt = (int) (newSpeed + 0.5f);
        newSpeedInt = Math.max(0, newSpeedInt);
        if (speed != newSpeedInt) {
            speed = newSpeedInt;
            notifyObservers();
        }
    }

    /**
     * Returns null when no offsets are set. Otherwise i must be below getCount().
     */
    public Long getEta(int i) {
        Long etaTime = null;
        if (etaOffsets != null) {
            // Offsets are seconds, converted to milliseconds. For example, a base of 1,000,000 ms,
            // timeOffset 0 and an offset of 60 give 1,060,000.
            etaTime = timeOffset + getBaseTime() + etaOffsets[i] * 1000;
        }
        return etaTime;
    }

    public int getSpeed() {
        return speed;
    }

    public double getDistance() {
        return distance;
    }

    public long getBaseTime() {
        Date start = startTime;
        if (start != null) {
            return start.getTime();
        } else {
            return System.currentTimeMillis();
        }
    }

    public int getCount() {
        return etaOffsets == null ? 0 : etaOffsets.length;
    }

    public boolean hasRoute() {
        return endPoint != null;
    }

    public boolean isArrivalMode() {
        return arrivalMode;
    }

    public Double getDistanceAt(int i) {
        return distances != null ? distances[i] : null;
    }

    public void reset() {
        distance = 0d;
        etaOffsets = null;
        distances = null;
        notifyObservers();
    }

    public void setOffsets(int[] offsets, double[] dist) {
        boolean modified = false;
        // Arrays.equals treats two nulls as equal. The new arrays are kept by reference, and
        // observers are notified once even if both arrays change.
        if (!Arrays.equals(etaOffsets, offsets)) {
            modified = true;
            etaOffsets = offsets;
        }
        if (!Arrays.equals(distances, dist)) {
            modified = true;
            distances = dist;
        }
        if (modified) {
            notifyObservers();
        }
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
        notifyObservers();
    }

    @Override
    public void onRoutesReady(SnapResult source, AlternativeRoute route, Collection<RouteEntry> visibleRoutes) {
        Coordinate endPoint = this.endPoint;
        // Without an end point the distance is left unchanged.
        if (endPoint != null) {
            double newDistance = GeoMath.distance(source.data.snappedPosition, endPoint);
            if (distance != newDistance) {
                distance = newDistance;
                notifyObservers();
            }
        }
    }

    @Override
    public void onClear() {
    }
}
