/*
 * Read-only list view over a Path2's landmark array: each get converts the stored coordinate into
 * a new GeoPoint, and size tracks the array length.
 */
package app.manager;

import app.geo2.GeoPoint;

import java.util.AbstractList;

class Points extends AbstractList<GeoPoint> {
    final Path2 path;

    Points(Path2 bvar) {
        this.path = bvar;
    }

    public GeoPoint get(int index) {
        return GeoPoint.fromCoordinate(this.path.landmarks.landmarks[index]);
    }

    public int size() {
        return this.path.landmarks.landmarks.length;
    }
}
