package app.geo;

import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.model2.Waypoint;

/**
 * What a link that opens the app says about a place: its point (null when the link gave no
 * coordinates), the zoom radius, a label and the route type (rank).
 */
public final class GeoLocation {
    public final Waypoint geoPoint;
    public final float radius;
    public final String label;
    public final int rank;

    public GeoLocation(GeoPoint point, float radius, String label, int rank) {
        this.geoPoint = point != null ? new Waypoint(new LocationPoint(point, null), null) : null;
        this.radius = radius;
        this.label = label;
        this.rank = rank;
    }
}
