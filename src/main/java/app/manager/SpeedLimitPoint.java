package app.manager;

import app.geo2.Coordinate;

/**
 * A speed-limit marker beside the route: where it stands, the limit that picks its label style,
 * and the index of the route point it belongs to.
 */
public class SpeedLimitPoint {
    public final Coordinate location;
    public final byte styleId;
    public final int index;

    public SpeedLimitPoint(Coordinate location, byte styleId, int index) {
        this.location = location;
        this.styleId = styleId;
        this.index = index;
    }
}
