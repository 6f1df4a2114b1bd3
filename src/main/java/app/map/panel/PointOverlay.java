/*
 * Observable holder for one coordinate; assigning the field directly sends no notification.
 */
package app.map.panel;

import app.geo2.Coordinate;

public class PointOverlay extends Observable {

    public Coordinate point;

    public PointOverlay(Coordinate point) {
        this.point = point;
    }

    public Coordinate getPoint() {
        return point;
    }

}
