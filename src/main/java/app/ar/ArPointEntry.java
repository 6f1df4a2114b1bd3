/*
 * Pairs an AR point with its distance from an origin and orders such entries nearest first, with
 * the point name breaking ties. The distance is computed once, in the constructor. The bearing is
 * filled in afterwards by ArPointSorter.
 */
package app.ar;

import com.welrira.ar.ARPoint;

import app.util.GeoMath;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;

public class ArPointEntry implements Comparable {
    /**
     * The constructor leaves this unset; ArPointSorter.recalculate writes it in degrees for the
     * entries it keeps.
     */
    public float bearing;
    public final float distance;
    public final ARPoint point;

    public ArPointEntry(Coordinate origin, ARPoint point) {
        GeoPoint geoPoint = point.position;
        this.distance = (float) GeoMath.distance(origin.getLatitude(), origin.getLongitude(), geoPoint.getLatitude(), geoPoint.getLongitude());
        this.point = point;
    }

    public int compareTo(Object o) {
        ArPointEntry other = (ArPointEntry) o;
        int result = Float.compare(this.distance, other.distance);
        // Equal distances fall back to name order, so points at the same range still sort the same
        // way every time.
        return result == 0 ? this.point.name.compareTo(other.point.name) : result;
    }
}
