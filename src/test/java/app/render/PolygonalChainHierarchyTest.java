package app.render;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.geo2.PreciseGeoPoint;
import g.a.tf.model.binary.Extent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PolygonalChainHierarchyTest {

    private static boolean routeTouches(PolygonalChainHierarchy route, Coordinate... polygon) {
        TreeQueryVisitor visitor = new TreeQueryVisitor(
                new QueryIntersector(new Vector2Math(), new ClampMath(), new DistanceAdapter()), new Extent.PointFactory());
        visitor.candidates = new ConvexPolygon<Coordinate>(Arrays.asList(polygon));
        route.finish(visitor);
        return visitor.found;
    }

    @Test
    public void routeIndexFindsThePolygonsTheRouteCrosses() {
        // 400 points eastwards along 52 N: deep enough for the subtrees built on the pool.
        List<GeoPoint> points = new ArrayList<GeoPoint>();
        for (int i = 0; i < 400; i++) {
            points.add(new GeoPoint(52.0, 21.0 + i * 0.0005));
        }
        PolygonalChainHierarchy route = new PolygonalChainHierarchy(points);

        assertTrue(routeTouches(route, new PreciseGeoPoint(51.99, 21.15), new PreciseGeoPoint(52.01, 21.15),
                new PreciseGeoPoint(52.01, 21.16), new PreciseGeoPoint(51.99, 21.16)));
        assertFalse(routeTouches(route, new PreciseGeoPoint(52.02, 21.15), new PreciseGeoPoint(52.03, 21.15),
                new PreciseGeoPoint(52.03, 21.16), new PreciseGeoPoint(52.02, 21.16)));
        // Beyond the route's east end.
        assertFalse(routeTouches(route, new PreciseGeoPoint(51.99, 21.3), new PreciseGeoPoint(52.01, 21.3),
                new PreciseGeoPoint(52.01, 21.31), new PreciseGeoPoint(51.99, 21.31)));
    }
}
