package app.render;

import android.graphics.PointF;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.geo2.PreciseGeoPoint;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Quad;
import app.ui.balloon.contract.Measurable;
import app.ui.balloon.contract.Observer;
import app.ui.balloon.contract.Selectable;
import app.ui.balloon.contract.Stylable;

import java.util.ArrayList;
import java.util.List;

/**
 * Intersection and proximity tests between route segments, boxes, quads and polygons. Segments are
 * treated as straight lines in degrees, with the longitude on the first axis and the latitude on
 * the second; boxes follow Bounds, whose x is the latitude and y the longitude. Distances come from
 * the metric, in kilometres, and thresholds are in metres.
 */
public class QueryIntersector implements Measurable {

    public final Selectable vectors;
    public final Stylable clamp;
    public final Observer metric;

    public QueryIntersector(Selectable vectors, Stylable clamp, Observer metric) {
        this.vectors = vectors;
        this.clamp = clamp;
        this.metric = metric;
    }

    /**
     * A point of a polyline found near a position: the index of the segment's start point, the
     * distance to it and the point itself.
     */
    public static class Hit {
        public final int index;
        public final double distance;
        public final GeoPoint point;

        public Hit(int index, double distance, GeoPoint point) {
            this.index = index;
            this.distance = distance;
            this.point = point;
        }
    }

    /**
     * True when the point lies in the box, edges included.
     */
    public boolean intersects(Bounds bounds, Coordinate point) {
        return Bounds.contains(bounds, point);
    }

    /**
     * True when some point of the box lies closer than threshold metres to origin.
     */
    public boolean intersects(Bounds bounds, Coordinate origin, double threshold) {
        double lat = clamp.clamp(origin.getLatitude(), bounds.minX(), bounds.maxX());
        double lon = clamp.clamp(origin.getLongitude(), bounds.minY(), bounds.maxY());
        return metric.distance(origin.getLatitude(), origin.getLongitude(), lat, lon) * 1000 < threshold;
    }

    /**
     * True when the segment touches the box: an end lies inside, or the segment crosses a side.
     */
    public boolean intersects(Pair2<? extends Coordinate> segment, Bounds bounds) {
        if (Bounds.contains(bounds, segment.first) || Bounds.contains(bounds, segment.second)) {
            return true;
        }
        return crossesPolygon(segment, corners(bounds));
    }

    /**
     * The point of the segment nearest to origin.
     */
    public Coordinate intersect(Coordinate origin, Pair2<? extends Coordinate> segment) {
        double[] start = toVector(segment.first);
        double[] direction = vectors.add(toVector(segment.second), vectors.scale(start, -1, new double[2]), new double[2]);
        double[] offset = vectors.add(toVector(origin), vectors.scale(start, -1, new double[2]), new double[2]);
        double length = vectors.dot(direction, direction);
        // A zero-length segment is its start point.
        double t = length == 0 ? 0 : clamp.clamp(vectors.dot(offset, direction) / length, 0, 1);
        double[] nearest = vectors.add(start, vectors.scale(direction, t, new double[2]), new double[2]);
        return toCoordinate(nearest);
    }

    /**
     * True when the two boxes overlap, edges included.
     */
    public boolean intersectsBounds(Bounds a, Bounds b) {
        return a.minX() <= b.maxX() && b.minX() <= a.maxX() && a.minY() <= b.maxY() && b.minY() <= a.maxY();
    }

    /**
     * True when the box overlaps the box around the quad's four corners.
     */
    public boolean intersectsQuad(Bounds bounds, Quad quad) {
        double minLat = Double.POSITIVE_INFINITY, maxLat = Double.NEGATIVE_INFINITY;
        double minLon = Double.POSITIVE_INFINITY, maxLon = Double.NEGATIVE_INFINITY;
        for (Coordinate c : quadCorners(quad)) {
            minLat = Math.min(minLat, c.getLatitude());
            maxLat = Math.max(maxLat, c.getLatitude());
            minLon = Math.min(minLon, c.getLongitude());
            maxLon = Math.max(maxLon, c.getLongitude());
        }
        return bounds.minX() <= maxLat && minLat <= bounds.maxX() && bounds.minY() <= maxLon && minLon <= bounds.maxY();
    }

    /**
     * The corner of a box given by its y (longitude) and x (latitude).
     */
    public Coordinate pointAt(double y, double x) {
        return new PreciseGeoPoint(x, y);
    }

    /**
     * True when the segment lies in the quad or crosses one of its sides.
     */
    public boolean intersectsEdge(Pair2<? extends Coordinate> segment, Quad quad) {
        return touchesPolygon(segment, quadCorners(quad));
    }

    /**
     * True when the segment lies in the polygon or crosses one of its edges.
     */
    public boolean intersectsEdge(Pair2<? extends Coordinate> segment, ConvexPolygon<? extends Coordinate> polygon) {
        return touchesPolygon(segment, new ArrayList<Coordinate>(polygon.vertices));
    }

    /**
     * The point where the two segments cross, or null when they do not. Overlapping collinear
     * segments give the first point of edge that lies on other.
     */
    public Coordinate intersection(Pair2<? extends Coordinate> edge, Pair2<? extends Coordinate> other) {
        double[] p = toVector(edge.first);
        double[] p2 = toVector(edge.second);
        double[] q = toVector(other.first);
        double[] q2 = toVector(other.second);
        double rx = p2[0] - p[0], ry = p2[1] - p[1];
        double sx = q2[0] - q[0], sy = q2[1] - q[1];
        double denominator = rx * sy - ry * sx;
        double qpx = q[0] - p[0], qpy = q[1] - p[1];
        if (denominator == 0) {
            if (qpx * ry - qpy * rx != 0) {
                // parallel, on different lines
                return null;
            }
            if (onSegment(p, q, q2)) {
                return toCoordinate(p);
            }
            if (onSegment(q, p, p2) && !(onSegment(q2, p, p2)
                    && qpx * rx + qpy * ry > (q2[0] - p[0]) * rx + (q2[1] - p[1]) * ry)) {
                return toCoordinate(q);
            }
            if (onSegment(q2, p, p2)) {
                return toCoordinate(q2);
            }
            return null;
        }
        double t = (qpx * sy - qpy * sx) / denominator;
        double u = (qpx * ry - qpy * rx) / denominator;
        if (t < 0 || t > 1 || u < 0 || u > 1) {
            return null;
        }
        return toCoordinate(new double[]{p[0] + t * rx, p[1] + t * ry});
    }

    /**
     * Where the segment from a to b crosses the circle of the given radius around center, in the
     * order met when going from a to b. Screen points; an empty list when it does not cross.
     */
    public List<PointF> intersectPoints(PointF center, float radius, PointF a, PointF b) {
        List<PointF> points = new ArrayList<PointF>(2);
        double dx = b.x - a.x;
        double dy = b.y - a.y;
        double fx = a.x - center.x;
        double fy = a.y - center.y;
        double qa = dx * dx + dy * dy;
        double qb = 2 * (fx * dx + fy * dy);
        double qc = fx * fx + fy * fy - (double) radius * radius;
        if (qa == 0) {
            return points;
        }
        double discriminant = qb * qb - 4 * qa * qc;
        if (discriminant < 0) {
            return points;
        }
        double root = Math.sqrt(discriminant);
        double t1 = (-qb - root) / (2 * qa);
        double t2 = (-qb + root) / (2 * qa);
        if (t1 >= 0 && t1 <= 1) {
            points.add(new PointF((float) (a.x + t1 * dx), (float) (a.y + t1 * dy)));
        }
        if (t2 != t1 && t2 >= 0 && t2 <= 1) {
            points.add(new PointF((float) (a.x + t2 * dx), (float) (a.y + t2 * dy)));
        }
        return points;
    }

    public final boolean touchesPolygon(Pair2<? extends Coordinate> segment, List<Coordinate> polygon) {
        if (contains(polygon, toVector(segment.first)) || contains(polygon, toVector(segment.second))) {
            return true;
        }
        return crossesPolygon(segment, polygon);
    }

    public final boolean crossesPolygon(Pair2<? extends Coordinate> segment, List<Coordinate> polygon) {
        Pair2<Coordinate> side = new Pair2<Coordinate>();
        for (int i = 0; i < polygon.size(); i++) {
            side.first = polygon.get(i);
            side.second = polygon.get((i + 1) % polygon.size());
            if (intersection(segment, side) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Even-odd test of a point against a closed polygon.
     */
    public static boolean contains(List<Coordinate> polygon, double[] point) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double[] a = toVector(polygon.get(i));
            double[] b = toVector(polygon.get(j));
            if ((a[1] > point[1]) != (b[1] > point[1])
                    && point[0] < (b[0] - a[0]) * (point[1] - a[1]) / (b[1] - a[1]) + a[0]) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static List<Coordinate> quadCorners(Quad quad) {
        List<Coordinate> corners = new ArrayList<Coordinate>(4);
        corners.add(quad.topLeft);
        corners.add(quad.topRight);
        corners.add(quad.bottomRight);
        corners.add(quad.bottomLeft);
        return corners;
    }

    public static List<Coordinate> corners(Bounds bounds) {
        List<Coordinate> corners = new ArrayList<Coordinate>(4);
        corners.add(new PreciseGeoPoint(bounds.minX(), bounds.minY()));
        corners.add(new PreciseGeoPoint(bounds.minX(), bounds.maxY()));
        corners.add(new PreciseGeoPoint(bounds.maxX(), bounds.maxY()));
        corners.add(new PreciseGeoPoint(bounds.maxX(), bounds.minY()));
        return corners;
    }

    public static boolean onSegment(double[] point, double[] a, double[] b) {
        return Math.min(a[0], b[0]) <= point[0] && point[0] <= Math.max(a[0], b[0])
                && Math.min(a[1], b[1]) <= point[1] && point[1] <= Math.max(a[1], b[1]);
    }

    public static double[] toVector(Coordinate coordinate) {
        return new double[]{coordinate.getLongitude(), coordinate.getLatitude()};
    }

    public static Coordinate toCoordinate(double[] vector) {
        return new PreciseGeoPoint(vector[1], vector[0]);
    }
}
