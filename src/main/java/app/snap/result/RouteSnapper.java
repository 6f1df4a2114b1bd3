/*
 * Snaps a location onto the part of a route between two checkpoints. A per-thread selector is
 * first loaded with the position, a 300 search threshold and the index window. It is then handed
 * to the route renderer, which fills it with ranges of route-point indices. Each range is scanned
 * segment by segment in a flat metric frame centred on the location. Every segment is scored as
 * distance plus a heading penalty. The best projection becomes a SnapResult carrying a quality, a
 * failure flag and a wrong-direction flag. The first range's result is kept unless a later one
 * succeeded with strictly higher quality.
 */
package app.snap.result;

import app.util.GeoMath;
import android.util.Pair;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import g.a.tf.model.binary.Landmarks;
import app.manager.AlternativeRoute;
import app.model2.LocationInfo;
import app.render.ClampMath;
import app.render.DistanceAdapter;
import app.render.HazeSegmentSelector;
import app.render.PolygonalChainHierarchy;
import app.render.QueryIntersector;
import app.render.Vector2Math;
import app.ui.balloon.contract.EventListener;
import app.ui.balloon.contract.Sink;

import java.util.List;


public class RouteSnapper implements SnapBase {

    /**
     * Used as a fixed metres-per-degree scale for latitude, unlike longitude, whose scale is
     * computed per latitude.
     */
    public static final double metersPerDegree = 111063.5883412729;

    /**
     * snapToRoute mutates the selector's fields, so each thread gets its own instance and
     * concurrent calls do not overwrite each other's query.
     */
    public final ThreadLocal<HazeSegmentSelector> workspace = new ThreadLocal<HazeSegmentSelector>() {
        @Override
        public HazeSegmentSelector initialValue() {
            return new HazeSegmentSelector(new QueryIntersector(new Vector2Math(), new ClampMath(), new DistanceAdapter()));
        }
    };

    public SnapResult snapToRoute(final AlternativeRoute route, final LocationInfo location) {
        SnapResult result = null;
        // A missing course becomes NaN, which later turns off the heading penalty and the
        // wrong-direction check.
        final float course = location.course != null ? (float) Math.toRadians(location.course) : Float.NaN;
        final GeoPoint position = location.location;
        final int[] deps = route.checkpointIndices;
        // currentIndex must be at least 1. The window runs from the previous checkpoint index to
        // the current one, and the upper bound is capped at the route-point count.
        final int from = deps[route.currentIndex - 1];
        final int to = Math.min(deps[route.currentIndex], route.routeDefinition.routePoints.length());
        final HazeSegmentSelector svc = workspace.get();

        // These fields, and clearing selectedIndices, must be set before finish runs; otherwise
        // results from this thread's previous call would leak into this query.
        svc.origin = position;
        svc.threshold = 300.0;
        svc.minIndex = from;
        svc.maxIndex = to;
        svc.selectedIndices.clear();
        final Sink index = route.renderer.locationSource;
        // This is the same thread-local selector as svc, passed as the listener that the route's
        // location source fills during finish.
        final EventListener listener = workspace.get();
        ((PolygonalChainHierarchy) index).finish(listener);

        final List<Pair<Integer,Integer>> ranges = workspace.get().getRanges();

        // With no ranges, the result has a null position, so snappingSucceeded is false, and
        // realDistance is Double.MAX_VALUE.
        if (ranges.isEmpty()) {
            // Nothing found
            return new SnapResult(null, 0, 0, null, 0, false, Double.MAX_VALUE);
        }

        for (final Pair<Integer, Integer> range : ranges) {
            final int min = range.first;
            final int max = range.second;

            // meters per degree of longitude and latitude at current location
            final double lat = position.getLatitude();
            // Longitude degrees shrink with latitude, so their metre scale is recomputed here. The
            // position itself becomes the origin (0, 0) of the flat frame.
            final double lon = position.getLongitude();
            final double metersPerLongitude = GeoMath.kmPerLonDegree(lat) * 1000;
            final double metersPerLatitude = metersPerDegree;

            // keep current projection to polyline segment
            double bestLon = lon;
            double bestLat = lat;
            double bestDist = Double.POSITIVE_INFINITY;
            // Stays NaN only if no segment is scanned (min >= max). In that case bestDist stays
            // infinite, the snap fails and wrongDirection is false.
            double bestDot = Double.NaN;
            int bestSegment = -1;
            double minDist = Double.POSITIVE_INFINITY;
            float bestCourse = course;

            final Landmarks landmarks = route.routeDefinition.routePoints;
            final Coordinate firstCoordinate = landmarks.landmarks[min];
            
            // (ax, ay) is segment start A in metres relative to the position. After the projection
            // step it holds the projected point instead.
            double ax = (firstCoordinate.getLongitude() - lon)  * metersPerLongitude;
            double ay = (firstCoordinate.getLatitude() - lat) * metersPerLatitude;

            // Segment i runs from point i to point i + 1, so the range's second value is the last
            // point used.
            for (int i = min; i < max; i++) {
                final Coordinate secondCoordinate = landmarks.landmarks[i + 1];
                
                double bx = (secondCoordinate.getLongitude() - lon) * metersPerLongitude;
                double by = (secondCoordinate.getLatitude() - lat) * metersPerLatitude;

                // Project agent onto segment
                final double dx = bx - ax;
                final double dy = by - ay;

                // For a zero-length segment the projection is skipped, and A itself is measured as
                // the closest point.
                if (!GeoMath.isNonZero(dx) && !GeoMath.isNonZero(dy)) {
                    // NOTE: ax and ay will be the closest coordinate.
                } else {
                    // get the t of P = A + t * AB where P is the closest point on AB to the agent position.
                    final double raw = -(ax * dx + ay * dy);
                    // With the position at the origin, raw is the dot product of (P - A) and AB.
                    // Clamping t at 0 keeps P from falling before A. Dividing by max(den, t) keeps
                    // t/div at most 1, so P stops at B. Example: A=(-10,0) and B=(10,0) give raw
                    // 200, den 400, ratio 0.5, and P=(0,0). Example: A=(-30,0) and B=(-10,0) give
                    // raw 600, div 600, ratio 1, and P=B.
                    final double t = Math.max(raw, 0);
                    final double den = (dx * dx + dy * dy);
                    final double div = Math.max(den, t);
                    // P = A + t * AB
                    ax += GeoMath.projectionStep(dx, t, div);
                    ay += GeoMath.projectionStep(dy, t, div);
                }

                // distance to projected point and heading of the segment
                final double distance = Math.hypot(ax, ay);
                // This segment heading is compared directly with the radian course below.
                final double dot = GeoMath.angle(dx, dy);
                
                // Tracks the smallest raw distance, without any penalty, across the range. It is
                // reported as realDistance.
                minDist = Math.min(minDist, distance);

                // distance penalized by the heading difference
                final double difference;
                final double cos;
                if (!Float.isNaN(course)) {
                    final double d = course - dot; // course difference or heading difference
                    cos = Math.cos(d);
                    final double pull;
                    // The penalty is continuous at 90°, where both branches give a pull of 1, or
                    // 50 m. Beyond 90° it falls to 0.5, or 25 m, at exactly opposite headings.
                    if (cos < 0) {
                        pull = (3 - Math.cos(2 * d)) * 0.25; // |d| IN (90..270)
                    } else {
                        // For example, a 30° difference gives sin 0.5, a 25 m penalty; an aligned
                        // heading adds nothing.
                        pull = Math.sin(d); // |d| IN (0..90)
                    }
                    difference = distance + Math.abs(pull) * 50; // up to 50 meters penalty
                } else {
                    // no course found, use distance only
                    cos = 1.0;
                    // With no course, cos 1 is stored as bestDot, so a result without a course can
                    // never be flagged wrongDirection.
                    difference = distance;
                }
                
                // Using <= means that on a tie the later segment wins.
                if (difference <= bestDist) {
                    // convert projected point back to degrees
                    bestLon = lon + ax / metersPerLongitude;
                    // The reverse conversion uses the same two scales as the forward one, so the
                    // returned point lies on the chosen segment.
                    bestLat = lat + ay / metersPerLatitude;
                    bestDist = difference;
                    bestDot = cos;
                    bestSegment = i;
                    bestCourse = (float) (dot);
                }

                // must be copied because next coordinate is previous coordinate in next iteration
                ax = bx;
                // ax was overwritten by the projection, so the raw B coordinates are restored as
                // the next segment's A.
                ay = by;
            }

            // Quality falls linearly with the penalised distance. For example, 15 m gives 0.75,
            // and 60 m or more gives 0. Above 60 m the snap counts as failed, with a null position
            // and route and segment index 0.
            final double quality = GeoMath.clamp(GeoMath.lerp(1, 0, bestDist / 60.0), 0, 1);
            /* CHECKSTYLE.OFF: LocalVariables */
            final boolean snapFail        = (bestDist > 60.0);
            // Flagged when the best segment's heading differs from the course by roughly 148° or
            // more, that is, when its cosine is at or below about -0.85.
            final boolean wrongDirection  = !Double.isNaN(bestDot) && (bestDot <= -0.8500000238418579);
            final GeoPoint bestPosition   = (snapFail) ? null  : new GeoPoint(bestLat, bestLon);
            final AlternativeRoute route1 = (snapFail) ? null  : route;
            final int bestSegmentIndex    = (snapFail) ? 0     : bestSegment;
            final float quality1          = (float) quality;
            
            // CHECKSTYLE.ON: LocalVariables
            final float finalBestCourse = (snapFail || wrongDirection) ? course : bestCourse;
            // On failure or wrong direction, direction keeps the device course instead of the
            // segment heading.
            final SnapResult snap = new SnapResult(bestPosition, quality1, finalBestCourse, route1, bestSegmentIndex, wrongDirection, minDist);
            // The first range's result is always taken. A later one replaces it only if it
            // succeeded with strictly higher quality, so an equal-quality later range never wins.
            if (result == null || (snap.snappingSucceeded && snap.snapQuality > result.snapQuality)) {
                result = snap;
            }
        }

        // Ranges were non-empty, so result is set by now.
        return (result == null) ? null : result;
    }
}
