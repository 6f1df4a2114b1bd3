/*
 * Map point overlay whose location and waypoint come from the linked ActivePoint's map item when
 * there is one. Otherwise they fall back to the stored point. Changes are batched: callers set
 * dirty, and flushPending sends at most one notification.
 */
package app.map.panel;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.geo2.LocationPoint;
import app.map.draw.ActivePoint;
import app.map.overlay.MapItem;
import app.model2.Waypoint;
import app.render.DrawableEntry;

public class MapLocationModel extends PointOverlay {
    public boolean dirty;

    public boolean hidden = false;

    public boolean enabled;
    public boolean visible;

    public ActivePoint source;

    public MapLocationModel(Coordinate point) {
        super(point);
    }

    @Override
    public Coordinate getPoint() {
        // Requires source to be a DrawableEntry, or the cast fails.
        MapItem marker = this.source != null ? ((DrawableEntry) this.source).item : null;
        return marker != null ? marker.getLocation() : point;
    }

    public Waypoint getRoute() {
        MapItem marker = this.source != null ? ((DrawableEntry) this.source).item : null;
        Waypoint route = marker != null ? marker.getStyle() : null;
        // If there is no item style, a bare waypoint is built from the current point, so the
        // result is never null.
        return route != null ? route : new Waypoint(new LocationPoint(GeoPoint.fromCoordinate(this.getPoint()), null, null), null);
    }

    public boolean isHidden() {
        return hidden;
    }

    public void flushPending() {
        if (dirty) {
            dirty = false;
            notifyObservers();
        }
    }
}
