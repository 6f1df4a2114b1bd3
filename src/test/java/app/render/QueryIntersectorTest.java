package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import app.geo2.Coordinate;
import app.geo2.PreciseGeoPoint;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Extent;
import g.a.tf.model.binary.Quad;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueryIntersectorTest {

    // Built as RouteTracker and HazePreparer build it.
    private final QueryIntersector intersector = new QueryIntersector(new Vector2Math(), new ClampMath(), new DistanceAdapter());

    private static Pair2<Coordinate> segment(double lat1, double lon1, double lat2, double lon2) {
        return new Pair2<Coordinate>(new PreciseGeoPoint(lat1, lon1), new PreciseGeoPoint(lat2, lon2));
    }

    @Test
    public void nearestPointOfASegmentIsClampedToItsEnds() {
        Pair2<Coordinate> road = segment(52.0, 21.0, 52.0, 21.1);
        Coordinate beside = intersector.intersect(new PreciseGeoPoint(52.01, 21.05), road);
        assertEquals(52.0, beside.getLatitude(), 1e-9);
        assertEquals(21.05, beside.getLongitude(), 1e-9);

        Coordinate beyond = intersector.intersect(new PreciseGeoPoint(52.0, 21.3), road);
        assertEquals(21.1, beyond.getLongitude(), 1e-9);
    }

    @Test
    public void boxIsNearWhenItsClosestPointIsWithinTheThresholdInMetres() {
        Bounds box = new Extent.PointFactory().includeXY(52.0, 21.0).includeXY(52.01, 21.01).build();
        // About 111 m north of the box.
        Coordinate north = new PreciseGeoPoint(52.011, 21.005);
        assertTrue(intersector.intersects(box, north, 150));
        assertFalse(intersector.intersects(box, north, 50));
        assertTrue(intersector.intersects(box, new PreciseGeoPoint(52.005, 21.005)));
        assertFalse(intersector.intersects(box, north));
    }

    @Test
    public void segmentsCrossQuadsPolygonsAndEachOther() {
        Quad quad = new Quad(new PreciseGeoPoint(1, 0), new PreciseGeoPoint(1, 1),
                new PreciseGeoPoint(0, 0), new PreciseGeoPoint(0, 1));
        // Both ends outside, passing through the quad.
        assertTrue(intersector.intersectsEdge(segment(0.5, -1, 0.5, 2), quad));
        assertFalse(intersector.intersectsEdge(segment(2, -1, 2, 2), quad));

        ConvexPolygon<Coordinate> triangle = new ConvexPolygon<Coordinate>(Arrays.<Coordinate>asList(
                new PreciseGeoPoint(0, 0), new PreciseGeoPoint(0, 2), new PreciseGeoPoint(2, 0)));
        // Lies wholly inside, crossing no edge.
        assertTrue(intersector.intersectsEdge(segment(0.2, 0.2, 0.3, 0.3), triangle));
        assertFalse(intersector.intersectsEdge(segment(2, 2, 3, 3), triangle));

        Coordinate crossing = intersector.intersection(segment(0, 0, 2, 2), segment(0, 2, 2, 0));
        assertEquals(1.0, crossing.getLatitude(), 1e-9);
        assertEquals(1.0, crossing.getLongitude(), 1e-9);
        assertNull(intersector.intersection(segment(0, 0, 1, 1), segment(0, 1, 1, 2)));
    }

    @Test
    public void circleMeetsASegmentInTheOrderOfTravel() {
        List<PointF> points = intersector.intersectPoints(new PointF(0, 0), 5, new PointF(-10, 0), new PointF(10, 0));
        assertEquals(2, points.size());
        assertEquals(-5f, points.get(0).x, 1e-4);
        assertEquals(5f, points.get(1).x, 1e-4);
        assertTrue(intersector.intersectPoints(new PointF(0, 0), 5, new PointF(-10, 6), new PointF(10, 6)).isEmpty());
    }
}
