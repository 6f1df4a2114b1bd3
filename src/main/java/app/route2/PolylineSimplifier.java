/*
 * Runs one simplification pass over a slice of an index array that refers into a list of points.
 * Removed entries are overwritten with -1 in place; the point list itself is untouched.
 * SimplifyTask wraps the pass for use as a Callable.
 */
package app.route2;

import app.geo2.GeoPoint;

import java.util.List;

public class PolylineSimplifier {
    // Marks with -1 every point whose squared distance to the segment between its neighbours is within the tolerance.
    public static void removeNearbyPoints(List<GeoPoint> list, int[] indices, int start, int end, long tolerance) {
        int index = start + 1;
        // A range of one entry has no interior point.
        if (index == end) {
            return;
        }
        // Only interior entries from start+1 to end-2 are tested, each against the entries just
        // before and after it.
        while (index < end - 1) {
            GeoPoint geoPoint = list.get(indices[index - 1]);
            int nextIndex = index + 1;
            GeoPoint geoPoint2 = list.get(indices[nextIndex]);
            long startLat = geoPoint.latIndex;
            long startLon = geoPoint.lonIndex;
            long endLat = geoPoint2.latIndex;
            long endLon = geoPoint2.lonIndex;
            // Converted to double before squaring, so large grid values cannot overflow long
            // arithmetic.
            double deltaLat = endLat - startLat;
            double deltaLon = endLon - startLon;
            double segmentLengthSquared = deltaLat * deltaLat + deltaLon * deltaLon;
            GeoPoint geoPoint3 = list.get(indices[index]);
            int pointLat = geoPoint3.latIndex;
            int pointLon = geoPoint3.lonIndex;
            double distanceSquared;
            // Coincident neighbours form no segment, so the distance to start is used instead.
            if (segmentLengthSquared > Double.MIN_VALUE) {
                long pointLonLong = pointLon;
                double offsetLon = pointLonLong - startLon;
                long pointLatLong = pointLat;
                double offsetLat = pointLatLong - startLat;
                // Compares the projection with the squared length to pick the nearest part: start
                // when at or below 0, end when at or past the length, otherwise the interior.
                double projection = offsetLat * deltaLat + offsetLon * deltaLon;
                double diffLon;
                double diffLat;
                if (projection <= 0.0) {
                    diffLon = startLon - pointLonLong;
                    diffLat = startLat - pointLatLong;
                    distanceSquared = diffLat * diffLat + diffLon * diffLon;
                } else if (!(projection >= segmentLengthSquared)) {
                    double cross = offsetLon * deltaLat - offsetLat * deltaLon;
                    // Example: start (0,0), end (0,10), point (3,5) in (lat,lon). Length² is 100
                    // and the projection 50, so cross = 5·0 − 3·10 = −30, giving 900/100 = 9.
                    distanceSquared = cross * cross / segmentLengthSquared;
                } else {
                    diffLon = endLon - pointLonLong;
                    diffLat = endLat - pointLatLong;
                    distanceSquared = diffLat * diffLat + diffLon * diffLon;
                }
            } else {
                double diffLon = startLon - pointLon;
                double diffLat = startLat - pointLat;
                distanceSquared = diffLat * diffLat + diffLon * diffLon;
            }
            // tolerance is compared with a squared distance, so it is in squared grid units.
            if (distanceSquared <= tolerance) {
                indices[index] = -1;
                // Skipping two keeps the next candidate's left neighbour an entry that was kept,
                // so no two adjacent entries are removed in one pass.
                index += 2;
                continue;
            }
            index = nextIndex;
        }
    }
}
