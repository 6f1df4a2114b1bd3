package app.gps;

import android.location.Location;

import app.model2.LocationInfo;

/**
 * The GPS thread's view of its fixes: the last two locations, the distance between them in metres,
 * the speed in km/h and the bearing. A fix is accepted when it is newer than the last one; a fix
 * that brings no newer time leaves fresh set, which the thread treats as a stalled receiver.
 * clearGpsLocation resets the fields.
 */
public class FixState {
    public final LocationRecordFactory filter;

    public Location lastLocation;
    public Location previousLocation;
    public float distance;
    public float speed;
    public float bearing = Float.NaN;
    public float lastBearing = Float.NaN;
    public int count;
    public boolean fresh;

    public FixState(LocationRecordFactory filter) {
        this.filter = filter;
    }

    public boolean accept(Location location) {
        Location last = this.lastLocation;
        this.fresh = last != null && location.getTime() <= last.getTime();
        if (this.fresh) {
            return false;
        }
        if (last != null) {
            this.distance = last.distanceTo(location);
            long millis = location.getTime() - last.getTime();
            this.lastBearing = this.bearing;
            if (location.hasBearing()) {
                this.bearing = location.getBearing();
            } else if (this.distance > 0) {
                this.bearing = last.bearingTo(location);
            }
            // The receiver's own speed is preferred; otherwise distance over time, both in km/h.
            this.speed = location.hasSpeed() ? location.getSpeed() * 3.6f : this.distance / (millis / 1000f) * 3.6f;
        } else {
            this.bearing = location.hasBearing() ? location.getBearing() : Float.NaN;
            this.speed = location.hasSpeed() ? location.getSpeed() * 3.6f : 0.0f;
        }
        this.previousLocation = last;
        this.lastLocation = location;
        this.count++;
        return true;
    }

    /**
     * A fix from the GPS receiver itself, not one a network or fused provider gave.
     */
    public boolean hasFix() {
        return this.lastLocation != null && "gps".equals(this.lastLocation.getProvider());
    }

    public LocationInfo buildPosition() {
        Location location = this.lastLocation;
        if (location == null) {
            return null;
        }
        boolean hasFix = hasFix();
        return this.filter.createRecord(new LocationFix(location, !hasFix), this.speed, this.bearing, hasFix, false);
    }
}
