/*
 * Wraps an Android Location together with an enforced flag. The getters forward to the wrapped
 * location, and the flag later lets a fused fix be classed as ENFORCED_FUSED rather than FUSED.
 */
package app.gps;

import android.location.Location;

public class LocationFix {
    public final Location location;
    public final boolean enforced;

    public LocationFix(Location location, boolean enforced) {
        this.location = location;
        this.enforced = enforced;
    }

    public long getTime() {
        return location.getTime();
    }

    /**
     * Boxes the primitive accuracy, so the result is never null even when the location reports no
     * accuracy.
     */
    public Float getAccuracy() {
        return location.getAccuracy();
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public Float getBearing() {
        return location.getBearing();
    }
}
