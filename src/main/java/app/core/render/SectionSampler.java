package app.core.render;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.manager.Path2;
import app.manager.PathSource;
import app.map.overlay.IndexedPoint;
import app.map.overlay.PathLabeler;
import app.util.GeoMath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The route's points thinned out for each zoom level, so that labels along the route are placed
 * on points about SPACING_PIXELS apart on screen. The first and the last point are always kept.
 */
public class SectionSampler {
    public static final int SPACING_PIXELS = 40;
    public static final byte MAX_LEVEL = 22;
    public static final double EQUATOR_KM = 40075.017;

    public final Map<Byte, List<IndexedPoint>> levels = new HashMap<Byte, List<IndexedPoint>>();

    public SectionSampler(PathSource pathSource) {
        // pathSource must be a Path2, the only path RouteSection builds.
        List<GeoPoint> points = ((Path2) pathSource).points;
        for (byte level = 0; level <= MAX_LEVEL; level++) {
            this.levels.put(level, Collections.unmodifiableList(sample(points, spacingKm(level))));
        }
    }

    /**
     * Ground length of SPACING_PIXELS at the equator on a level whose 256-pixel tiles split the
     * world 2^level times.
     */
    public static double spacingKm(byte level) {
        return EQUATOR_KM / (256.0 * (1 << level)) * SPACING_PIXELS;
    }

    public static List<IndexedPoint> sample(List<GeoPoint> points, double spacingKm) {
        List<IndexedPoint> sampled = new ArrayList<IndexedPoint>();
        Coordinate last = null;
        for (int i = 0; i < points.size(); i++) {
            GeoPoint point = points.get(i);
            if (last == null || i == points.size() - 1 || GeoMath.distance(last, point) >= spacingKm) {
                sampled.add(new PathLabeler.Anchor(point, i));
                last = point;
            }
        }
        return sampled;
    }
}
