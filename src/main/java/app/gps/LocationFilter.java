/*
 * Filters a stream of Android locations while keeping state across calls. It tracks an anchor
 * point and the time it last changed, a speed in km/h, and a bearing that ignores small jitter.
 * update returns true only when a location is far enough from the last accepted one to replace it.
 * toFix turns the last accepted location into a record through the factory. Nothing here is
 * synchronized, so calls must come from one thread.
 */
package app.gps;

import android.location.Location;
import android.os.SystemClock;

import app.model2.LocationInfo;

public class LocationFilter {

    public final LocationRecordFactory resolver;

    /**
     * Replaced whenever the position differs from it.
     */
    public Location anchorLocation;
    public Location lastLocation;

    /**
     * Changes only on the first update or when a "gps" location moves the anchor, so other
     * providers cannot make the anchor look recent.
     */
    public long anchorTime;

    public float speedKmh;

    public float bearing = Float.NaN;
    /**
     * Counts consecutive bearing suppressions; it is reset when a bearing is accepted or a
     * location is rejected.
     */
    public int jitterCount;

    public float smoothedBearing = Float.NaN;

    public float distance;
    /**
     * True when the new location equals the anchor exactly, which is the reverse of what the name
     * suggests.
     */
    public boolean moved;

    public LocationFilter(LocationRecordFactory resolver) {
        this.resolver = resolver;
    }

    public boolean update(Location location) {
        long time = SystemClock.elapsedRealtime();

        // On the first location, all state is seeded from it and it is always accepted.
        if (lastLocation == null) {
            anchorLocation = lastLocation = location;
            anchorTime = time;

            bearing = smoothedBearing = normalizeBearing(location.getBearing());
            speedKmh = location.getSpeed() * 3.6f;

            return true;
        }

        float distance = lastLocation.distanceTo(location);

        moved = isSamePoint(anchorLocation, location);
        if (!moved) {
            anchorLocation = location;
            if ("gps".equals(location.getProvider())) {
                anchorTime = time;
            }
        }

        float speedKmh = location.getSpeed() * 3.6f;
        // Speed becomes 0 when the point has matched the anchor for more than 3000 ms, or when it
        // equals the last accepted point. It is updated even when update then returns false.
        this.speedKmh = (moved && time - anchorTime > 3000L) || isSamePoint(lastLocation, location) ? 0.0f : speedKmh;

        // Speed is given in m/s, and km/h = m/s × 3.6. For example, 5 m/s is 18 km/h, which is
        // above 12, so a 3 m step is enough; when slower, more than 13 m is needed.
        float movedMinimum = location.getSpeed() * 3.6f > 12.0f ? 3.0f : 13.0f;
        if (distance > movedMinimum) {
            float bearing = normalizeBearing(lastLocation.bearingTo(location));
            if (Float.isNaN(smoothedBearing)) {
                this.smoothedBearing = bearing;
            } else {
                bearing = normalizeBearing(bearing);

                // The difference wraps across ±180. For example, 175 and -178 give a raw 353,
                // which becomes 7.
                float diff = Math.abs(bearing - smoothedBearing);
                if (diff > 180) {
                    diff = 360 - diff;
                }

                // A change strictly between 0 and 10 degrees keeps the old bearing, at most ten
                // times in a row. With the post-increment, counts 0 to 9 suppress the change and
                // the eleventh such change is accepted. A difference of exactly 0 is always
                // accepted and resets the count.
                if (jitterCount++ < 10 && diff > 0 && diff < 10) {
                    // ignore small bearing jitter
                    bearing = smoothedBearing;
                } else {
                    jitterCount = 0;
                    this.smoothedBearing = bearing;
                }
            }

            this.bearing = bearing;
            this.lastLocation = location;
            this.distance = distance;
            return true;
        } else {
            // The location is rejected, so lastLocation and bearing stay unchanged.
            this.distance = 0;
            jitterCount = 0;
        }

        return false;
    }

    public boolean isFresh() {
        // True while the anchor time is less than 10000 ms old.
        return SystemClock.elapsedRealtime() - anchorTime < 10000L;
    }

    public LocationInfo toFix() {
        if (lastLocation == null) {
            return null;
        }

        // Returns null before the first update. The fix is marked as not from GPS when the
        // provider differs from "gps". The last argument is true once the anchor is more than
        // 180000 ms (three minutes) old.
        return resolver.createRecord(new LocationFix(lastLocation, !"gps".equals(lastLocation.getProvider())), speedKmh, bearing, true, SystemClock.elapsedRealtime() - anchorTime > 180000L);
    }

    public static boolean isSamePoint(Location location, Location location1) {
        // Uses exact double equality, so any tiny coordinate difference counts as a different
        // point.
        return location.getLatitude() == location1.getLatitude() && location.getLongitude() == location1.getLongitude();
    }

    /**
     * Wraps a bearing into -180 to 180 inclusive. For example, 270 becomes -90 and -200 becomes
     * 160.
     */
    public final float normalizeBearing(float bearing) {
        while (bearing > 180) {
            bearing -= 360;
        }

        while (bearing < -180) {
            bearing += 360;
        }

        return bearing;
    }

}
