/*
 * Describes an axis-aligned rectangle by its four edges, with a containment test and a builder
 * that grows a rectangle from points and other bounds. The builder starts empty at infinite limits
 * and each include call widens the limits. build then turns the result into an Extent whose two
 * corners come from the builder acting as an Extent.ShapeFactory.
 */
package g.a.tf.model;

import app.geo2.Coordinate;
import g.a.tf.model.binary.Extent;

public interface Bounds {
    double minX();
    double maxX();
    double minY();
    double maxY();

    Bounds copy();

    /**
     * Bounds use x for the latitude and y for the longitude.
     */
    public static boolean contains(Bounds bounds, Coordinate point) {
        double lat = point.getLatitude();
        double lon = point.getLongitude();
        // All four edges are inclusive, so a point lying exactly on minX or maxY counts as inside.
        return bounds.minX() <= lat && lat <= bounds.maxX() && bounds.minY() <= lon && lon <= bounds.maxY();
    }

    /**
     * A mutable accumulator; a concrete subclass must also implement Extent.ShapeFactory, or build
     * throws ClassCastException at its cast.
     */
    abstract class BoundsBuilder {
        public double minX;
        public double maxX;
        public double minY;
        public double maxY;

        public BoundsBuilder() {
            reset();
        }

        public final BoundsBuilder includeBounds(Bounds bounds) {
            minX = Math.min(minX, bounds.minX());
            minY = Math.min(minY, bounds.minY());
            maxX = Math.max(maxX, bounds.maxX());
            maxY = Math.max(maxY, bounds.maxY());

            return this;
        }

        public final BoundsBuilder reset() {
            // Minimums start at positive infinity and maximums at negative infinity so the first
            // included value replaces both, e.g. includeXY(1, 2) then includeXY(3, -1) yields x
            // 1..3 and y -1..2.
            this.minX = Double.POSITIVE_INFINITY;
            this.minY = Double.POSITIVE_INFINITY;
            this.maxX = Double.NEGATIVE_INFINITY;
            this.maxY = Double.NEGATIVE_INFINITY;

            return this;
        }

        public final BoundsBuilder includePoint(Coordinate point) {
            // Uses the same convention as contains: latitude goes into x and longitude into y.
            return includeXY(point.getLatitude(), point.getLongitude());
        }

        public final BoundsBuilder includeXY(double x, double y) {
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);

            return this;
        }

        public final Bounds build() {
            // Limits that are still infinite mean nothing was included since the last reset, so
            // there is no rectangle to build.
            if (Double.isInfinite(minX) || Double.isInfinite(minY) || Double.isInfinite(maxX) || Double.isInfinite(maxY)) {
                throw new IllegalStateException();
            }

            Extent.ShapeFactory factory = (Extent.ShapeFactory) this;
            return new Extent(factory.create(minX, minY), factory.create(maxX, maxY));
        }
    }
}
