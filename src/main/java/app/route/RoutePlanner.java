/*
 * Matches each warning to a route polyline. For every consecutive pair of landmarks it tests
 * whether the segment lies near the warning, and it projects the warning onto the nearest such
 * segment. It then walks the route backwards from that projection for the warning's radius to
 * build a point chain. Warnings already in the cache reuse their entry unchanged. The three
 * scratch arrays are fields shared by every call, so one planner instance must not run planRoutes
 * on two threads at once.
 */
package app.route;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import g.a.tf.model.binary.Extent;
import g.a.tf.model.binary.Landmarks;
import app.model2.Warning;
import app.model2.WarningList;
import app.util.GeoMath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


public class RoutePlanner {

	public Map<Warning, RouteEntry> planRoutes(WarningList alerts, Landmarks landmarks, Map<Warning, RouteEntry> cache) {
		Map<Warning, RouteEntry> result = new HashMap<>();
		for (Iterator<Warning> iterator = alerts.iterator(); iterator.hasNext();) {
			Warning alert = iterator.next();
			RouteEntry route = cache.get(alert);
			if (route == null) {
				// Box around the warning sized by the radius divided by 1000, the same scaling the
				// walk below uses. A segment is only measured when it touches this box or when its
				// own bounding box holds the warning.
				Extent extent = Extent.around(alert.location, alert.radius / 1000f);
				RouteEntryImpl routeEntryImpl = new RouteEntryImpl(alert);
				Coordinate previousPoint = landmarks.landmarks[0];
				// segmentStart and segmentEnd hold latitude at index 0 and longitude at 1.
				// intersection gets longitude at 0 and latitude at 1, matching the x/y order
				// passed to projectOntoSegment.
				segmentStart[0] = previousPoint.getLatitude();
				segmentStart[1] = previousPoint.getLongitude();
				for (int i = 1; i < landmarks.landmarks.length; i++) {
					Coordinate point = landmarks.landmarks[i];
					segmentEnd[0] = point.getLatitude();
					segmentEnd[1] = point.getLongitude();

					double distance = Double.POSITIVE_INFINITY;
					// Strict tests: the warning must lie inside the segment's own
					// latitude/longitude bounding box, excluding its edges, to be projected
					// directly.
					boolean withinSegment = segmentStart[0] < alert.location.getLatitude() && segmentEnd[0] > alert.location.getLatitude()
							|| segmentStart[0] > alert.location.getLatitude() && segmentEnd[0] < alert.location.getLatitude();
					boolean verticallyWithinSegment = segmentStart[1] < alert.location.getLongitude() && segmentEnd[1] > alert.location.getLongitude()
							|| segmentStart[1] > alert.location.getLongitude() && segmentEnd[1] < alert.location.getLongitude();
					if (withinSegment && verticallyWithinSegment) {
						GeoMath.projectOntoSegment(intersection, alert.location.getLongitude(), alert.location.getLatitude(), segmentStart[1], segmentStart[0], segmentEnd[1], segmentEnd[0]);
						distance = GeoMath.distance(intersection[1], intersection[0], alert.location.getLatitude(), alert.location.getLongitude());
					} else {
						double minLon = extent.first.getLongitude();
						double maxLon = extent.last.getLongitude();
						double minLat = extent.first.getLatitude();
						double maxLat = extent.last.getLatitude();

						double x1 = segmentStart[1];
						double y1 = segmentStart[0];
						double x2 = segmentEnd[1];
						double y2 = segmentEnd[0];

						// the segment touches the extent if an end lies inside it or it crosses one of its edges
						boolean hit = isInBox(x1, y1, minLon, minLat, maxLon, maxLat) ||
								isInBox(x2, y2, minLon, minLat, maxLon, maxLat);
						// A segment with both ends outside that passes through the box crosses two
						// of its edges, so testing three edges is enough to catch it.
						if (!hit) {
							// The strict bounds guarantee that x2 differs from x1, so interpolateY
							// never divides by zero; likewise y2 differs from y1 at the minLat
							// test.
							if (minLon > x1 && minLon < x2 || minLon < x1 && minLon > x2) {
								double i1lat = interpolateY(x1, y1, x2, y2, minLon);
								hit = minLat < i1lat && maxLat > i1lat;
							}
							if (!hit && (maxLon > x1 && maxLon < x2 || maxLon < x1 && maxLon > x2)) {
								double i2lat = interpolateY(x1, y1, x2, y2, maxLon);
								hit = minLat < i2lat && maxLat > i2lat;
							}
							if (!hit && (minLat > y1 && minLat < y2 || minLat < y1 && minLat > y2)) {
								double i3lon = (x2 - x1) * (minLat - y1) / (y2 - y1) + x1;
								hit = minLon < i3lon && maxLon > i3lon;
							}
						}
						if (hit) {
							GeoMath.projectOntoSegment(intersection, alert.location.getLongitude(), alert.location.getLatitude(), segmentStart[1], segmentStart[0], segmentEnd[1], segmentEnd[0]);
							distance = GeoMath.distance(intersection[1], intersection[0], alert.location.getLatitude(), alert.location.getLongitude());
						}
					}

					if (!Double.isInfinite(distance)) {
						// Strict less-than keeps the earliest segment on ties. bestIndex is the
						// segment's end landmark, so the walk below starts at index-1, the
						// segment's start.
						if (distance < routeEntryImpl.bestDistance) {
							routeEntryImpl.bestDistance = distance;
							routeEntryImpl.bestIndex = i;
							routeEntryImpl.nearestPoint = new GeoPoint(intersection[1], intersection[0]);
						}
					}

					segmentStart[0] = segmentEnd[0];
					segmentStart[1] = segmentEnd[1];
				}
				// assemble line
				List<Coordinate> points = new ArrayList<>();

				int index = routeEntryImpl.bestIndex;
				Coordinate point = routeEntryImpl.nearestPoint;
				points.add(point);

				// The walk uses the radius divided by 1000 and compares it directly with
				// GeoMath.distance results; destination gets the leftover times 1000. Example:
				// radius 500 gives 0.5, a 0.3 segment leaves 0.2, and a following 0.4 segment is
				// cut at 0.2, passing 200 to destination.
				double remainingDistance = routeEntryImpl.link.radius / 1000.0f;
				// Walks toward the route start, adding whole landmarks while they fit. Once the
				// remainder is shorter than a segment it adds one cut point, and the loop then
				// stops.
				for (int j = index - 1; j >= 0 && remainingDistance > 0; j--) {
					Coordinate direction = landmarks.landmarks[j];
					double segmentLength = GeoMath.distance(point, direction);
					if (remainingDistance < segmentLength) {
						double bearing = GeoMath.bearing(point, direction);
						Coordinate newPoint = GeoMath.destination(point, bearing, remainingDistance * 1000);
						remainingDistance = 0;
						point = newPoint;
					} else {
						remainingDistance -= segmentLength;
						point = direction;
					}
					points.add(point);
				}
				routeEntryImpl.points.addAll(points);

				// assemble finished

				if (routeEntryImpl.points.size() >= 2) {
					// This needs at least two points. Math.cos reads the bearing from the second
					// point to the nearest point as radians, and a positive cosine sets found.
					routeEntryImpl.found = Math.cos(GeoMath.bearing(routeEntryImpl.points.get(1), routeEntryImpl.points.get(0))) > 0;
				}
				route = routeEntryImpl;
			}
			// Keyed by the entry's own warning, so cached entries keep the key they were built
			// with.
			result.put(route.getLink(), route);
		}
		return result;
	}
	
	/**
	 * Scratch buffers reused by every planRoutes call instead of being allocated per segment.
	 */
	public final double[] intersection = new double[2];
	public final double[] segmentStart = new double[2];
	public final double[] segmentEnd = new double[2];

	public static double interpolateY(double x1, double y1, double x2, double y2, double bound) {
		// Linear interpolation at x = bound: for the points (0,0) and (2,4) with bound 1 it
		// returns 2.
		return (y2 - y1) * (bound - x1) / (x2 - x1) + y1;
	}

	public static boolean isInBox(double x, double y, double minLon, double minLat, double maxLon, double maxLat) {
		// Inclusive on all edges, unlike the strict crossing tests in planRoutes.
		return x >= minLon && x <= maxLon && y >= minLat && y <= maxLat;
	}
}
