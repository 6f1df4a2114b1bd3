/*
 * Computes, for each route point, the distance along the route to its last point by summing
 * GeoMath segment lengths from the end backwards.
 */
package app.manager;

import app.util.GeoMath;
import app.geo2.Coordinate;
import g.a.tf.model.binary.Landmarks;
import app.model2.RouteDefinition;


public class DistanceProfile {
    public final float[] distances;

    public DistanceProfile(RouteDefinition route) {
        Landmarks points = route.routePoints;
        Coordinate[] landmarks = points.landmarks;
        int pointCount = landmarks.length;
        this.distances = new float[pointCount];
        if (pointCount > 0) {
            Coordinate lastCoordinate = landmarks[pointCount - 1];
            double lastLatitude = lastCoordinate.getLatitude();
            double lastLongitude = lastCoordinate.getLongitude();
            float distanceToEnd = 0.0f;

            // Example: segments of 10 and 5 between three points give 15, 5 and 0; the last point
            // keeps the array's default 0.
            for (int i = pointCount - 2; i >= 0; --i) {
                Coordinate currentCoordinate = points.landmarks[i];
                double currentLatitude = currentCoordinate.getLatitude();
                double currentLongitude = currentCoordinate.getLongitude();
                double segmentLength = GeoMath.distance(lastLatitude, lastLongitude, currentLatitude, currentLongitude);
                distanceToEnd = (float) (distanceToEnd + segmentLength);
                this.distances[i] = distanceToEnd;

                lastLatitude = currentLatitude;
                lastLongitude = currentLongitude;
            }
        }
    }

    public float getDistanceAt(int pointIndex) {
        // Indices at or past the end read as 0.
        return pointIndex >= this.distances.length ? 0.0F : this.distances[pointIndex];
    }
}
