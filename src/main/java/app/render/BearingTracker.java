/*
 * Keeps the bearing from a target point to a source map item. It is recomputed whenever setSource
 * or setTarget changes either end.
 */
package app.render;

import app.util.GeoMath;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.map.overlay.MapItem;
import app.map.overlay.NamedFeature;
import app.model2.Waypoint;

public class BearingTracker extends PulseController {

    public GeoPoint target;
    public MapItem source;
    public float bearing;
    public float scale;
    public float radius;

    public void setSource(Waypoint w) {
        source = w != null ? new NamedFeature(w) : null;
        updateBearing();
    }

    public GeoPoint getTarget() {
        return target;
    }

    /**
     * Scales the source-minus-target degree deltas so they can be compared: longitude by
     * GeoMath.kmPerLonDegree at the target latitude, latitude by a fixed constant. It then turns
     * the atan2 angle, counterclockwise from east, into radians clockwise from north. A source due
     * north gives atan2 π/2 and bearing 0; due east gives bearing π/2. The bearing stays unchanged
     * if either end is null or the two points coincide.
     */
    public final void updateBearing() {
        if (source == null || target == null) return;
        Coordinate start = source.getLocation();
        Coordinate end = target;
        double latDelta = start.getLatitude() - end.getLatitude();
        double longDelta = start.getLongitude() - end.getLongitude();

        final double scale = GeoMath.kmPerLonDegree(end.getLatitude());
        longDelta *= scale;

        latDelta *= 111.0635883412729;

        if (Math.hypot(longDelta, latDelta) > 0.0) {
            double rad = Math.atan2(latDelta, longDelta);
            bearing = (float) (Math.PI / 2.0 - rad);
        }
    }

    public void setTarget(Coordinate c, double scale) {
        this.scale = (float) scale;
        this.target = GeoPoint.fromCoordinate(c);
        updateBearing();
    }
}
