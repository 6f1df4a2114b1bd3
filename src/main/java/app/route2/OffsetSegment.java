/*
 * Precomputes offset vectors for a point relative to a camera view. It converts the offset from
 * the camera's lookAt to local meters and takes its direction with atan2. It then derives two
 * vectors of length width, rotated half the camera angle to each side, and a vector of length
 * eccentricity pointing back toward lookAt. With a null camera view, every offset stays 0.
 */
package app.route2;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.util.GeoMath;
import app.model2.CameraView;

public class OffsetSegment {
    // Length of one degree of latitude in meters.
    public static final double METERS_PER_DEGREE = 111063.5883412729;
    public final CameraView edge;
    public final GeoPoint point;
    public final float width;
    public final double lonScale;
    public double normalX;
    public double normalY;
    public double rightOffsetY;
    public double rightOffsetX;
    public double leftOffsetY;
    public double leftOffsetX;

    public OffsetSegment(CameraView cameraView, float width, GeoPoint geoPoint) {
        this.width = width;
        this.edge = cameraView;
        this.point = geoPoint;
        // Meters per degree of longitude at this latitude, so east-west distances shrink toward
        // the poles.
        this.lonScale = GeoMath.kmPerLonDegree(geoPoint.getLatitude()) * 1000.0d;
        if (cameraView != null) {
            GeoPoint lookAt = cameraView.lookAt;
            double longitude = (geoPoint.getLongitude() - lookAt.getLongitude()) * this.lonScale;
            // x is meters east and y meters north, so the angle is measured counterclockwise from
            // east.
            double atan2 = Math.atan2((geoPoint.getLatitude() - lookAt.getLatitude()) * METERS_PER_DEGREE, longitude);
            // cameraView.angle is in degrees and is halved to give each side's spread.
            double radians = Math.toRadians(cameraView.angle / 2.0d);
            double leftAngle = atan2 - radians;
            this.leftOffsetX = Math.cos(leftAngle) * width;
            this.leftOffsetY = Math.sin(leftAngle) * width;
            double rightAngle = atan2 + radians;
            this.rightOffsetX = Math.cos(rightAngle) * width;
            this.rightOffsetY = Math.sin(rightAngle) * width;
            float eccentricity = cameraView.eccentricity;
            // Negating the direction makes this normal point from the point toward lookAt.
            this.normalX = (-Math.cos(atan2)) * ((double) eccentricity);
            this.normalY = (-Math.sin(atan2)) * ((double) eccentricity);
        }
    }

    /**
     * Sign of the 2D cross product. For example, (1,0) then (0,1) gives 1: positive when the
     * second vector lies counterclockwise of the first, 0 when they are parallel.
     */
    public static int crossSign(double x1, double y1, double x2, double y2) {
        return Integer.signum(Double.compare((x1 * y2) - (y1 * x2), 0.0d));
    }

    /**
     * A NaN angle accepts every point. Otherwise cos·cos + sin·sin equals cos(angle − bearing), so
     * the test passes when the two differ by less than 60 degrees, both read as radians.
     */
    public static boolean isWithinAngle(Coordinate coordinate, float angle, GeoPoint geoPoint) {
        if (Float.isNaN(angle)) {
            return true;
        }
        double bearing = GeoMath.bearing(coordinate, geoPoint);
        return (Math.cos((double) angle) * Math.cos(bearing)) + (Math.sin((double) angle) * Math.sin(bearing)) > 0.5d;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (OffsetSegment.class != obj.getClass()) {
            return false;
        }
        OffsetSegment offsetSegment = (OffsetSegment) obj;
        // Derived offsets are not compared because they follow from point, width and edge.
        // Comparing width bits makes NaN equal NaN and keeps 0.0 and -0.0 distinct.
        return this.point.equals(offsetSegment.point) && Float.floatToIntBits(this.width) == Float.floatToIntBits(offsetSegment.width) && (this.edge == null ? offsetSegment.edge == null : this.edge.equals(offsetSegment.edge));
    }

    @Override
    public int hashCode() {
        return (((((this.point.hashCode() + 31) * 31) + Float.floatToIntBits(this.width)) * 31) + (this.edge == null ? 0 : this.edge.hashCode()));
    }
}
