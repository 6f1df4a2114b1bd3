/*
 * Stores a map item with its offset from an origin in degrees, dx from longitudes and dy from
 * latitudes, narrowed to float.
 */
package app.map.overlay;

import app.geo2.Coordinate;

public class OffsetItem {
    public final MapItem item;

    public final float dx;

    public final float dy;

    public OffsetItem(Coordinate origin, MapItem mapItem) {
        item = mapItem;
        Coordinate location = mapItem.getLocation();
        dx = (float)(location.getLongitude() - origin.getLongitude());
        dy = (float)(location.getLatitude() - origin.getLatitude());
    }

}
