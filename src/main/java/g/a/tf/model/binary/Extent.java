/*
 * Axis-aligned geographic box given by two corner coordinates and reported through Bounds, with x
 * as latitude and y as longitude. It can be built from one point, from two corners, as a deep copy
 * of another extent, or from a center and a radius; the nested factories create the coordinate
 * type that a Bounds builder places at each corner.
 */
package g.a.tf.model.binary;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.geo2.PreciseGeoPoint;
import app.util.GeoMath;
import g.a.tf.model.Bounds;

public class Extent implements Bounds {
    public final Coordinate first;
    public final Coordinate last;

    /**
     * Both corners refer to the same coordinate object, giving a zero-size box.
     */
    public Extent(Coordinate point) {
        this.first = point;
        this.last = point;
    }

    public Extent(Coordinate first, Coordinate last) {
        this.first = first;
        this.last = last;
    }

    /**
     * Copies both corners, so the new extent shares no coordinate objects with the source.
     */
    public Extent(Extent other) {
        this.first = other.first.copy();
        this.last = other.last.copy();
    }

    /**
     * Box reaching radiusKm from center to the north, south, east and west.
     */
    public static Extent around(Coordinate center, float radiusKm) {
        double lat = center.getLatitude();
        double lon = center.getLongitude();
        double dLat = radiusKm / GeoMath.KM_PER_DEGREE;
        // Longitude degrees are converted with the per-degree distance at the center's own
        // latitude, while latitude uses one constant distance per degree.
        double dLon = radiusKm / GeoMath.kmPerLonDegree(lat);
        return new Extent(new PreciseGeoPoint(lat - dLat, lon - dLon), new PreciseGeoPoint(lat + dLat, lon + dLon));
    }

    @Override
    public double minX() {
        return first.getLatitude();
    }

    @Override
    public double minY() {
        return first.getLongitude();
    }

    @Override
    public double maxX() {
        return last.getLatitude();
    }

    @Override
    public double maxY() {
        return last.getLongitude();
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append('[')
                .append(first)
                .append(" ... ")
                .append(last)
                .append(']')
                .toString();
    }

    @Override
    public Bounds copy() {
        return new Extent(this);
    }

    @Override
    public Object clone() {
        return new Extent(this);
    }

    // helper classes:

    public static abstract class ShapeFactory extends Bounds.BoundsBuilder {
        /**
         * Subclasses choose the concrete coordinate class for a given x and y.
         */
        public abstract Coordinate create(double x, double y);
    }

    public static final class PointFactory extends ShapeFactory {
        @Override
        public Coordinate create(double x, double y) {
            return new GeoPoint(x, y);
        }
    }

    public static final class ExtentFactory extends ShapeFactory {
        @Override
        public Coordinate create(double x, double y) {
            return new PreciseGeoPoint(x, y);
        }
    }
}
