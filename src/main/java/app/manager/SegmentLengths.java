/*
 * Computes, for each consecutive pair of route points, the GeoMath distance between them, stored
 * as floats so that segmentLengths[i] is the length from point i to point i + 1. AlternativeRoute
 * passes an instance to its superclass alongside the distance profile.
 */
package app.manager;

import app.util.GeoMath;
import app.geo2.Coordinate;
import g.a.tf.model.binary.Landmarks;
import app.model2.RouteDefinition;


public class SegmentLengths {
    public final float[] segmentLengths;

    public SegmentLengths(RouteDefinition route) {
        Landmarks points = route.routePoints;
        Coordinate[] landmarks = points.landmarks;
        int pointCount = landmarks.length;
        this.segmentLengths = new float[pointCount - 1];
        // A single point gives an empty array and skips the loop.
        if (pointCount > 1) {
            Coordinate previous = landmarks[0];
            double lastLatitude = previous.getLatitude();
            double lastLongitude = previous.getLongitude();

            for(int i = 1; i < pointCount; ++i) {
                Coordinate point = points.landmarks[i];
                double currentLatitude = point.getLatitude();
                double currentLongitude = point.getLongitude();
                double segmentLength = GeoMath.distance(lastLatitude, lastLongitude, currentLatitude, currentLongitude);
                this.segmentLengths[i - 1] = (float)segmentLength;

                lastLatitude = currentLatitude;
                lastLongitude = currentLongitude;
            }
        }
    }
}
