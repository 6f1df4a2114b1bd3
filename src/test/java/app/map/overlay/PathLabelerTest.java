package app.map.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.geo2.GeoPoint;
import app.ui.balloon.shape.IndexedRect;
import g.a.tf.model.binary.TileIdentifier;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PathLabelerTest {

    /**
     * A route line crossing tile borders is cut into one run per tile, and each tile's run becomes
     * whole triangles whose points refer to stored corners.
     */
    @Test
    public void routeLineIsSplitPerTileIntoTriangles() {
        PathLabeler labeler = new PathLabeler((byte) 14, 4.0, false);
        List<IndexedPoint> route = Arrays.<IndexedPoint>asList(
                new PathLabeler.Anchor(new GeoPoint(52.001, 21.001), 0),
                new PathLabeler.Anchor(new GeoPoint(52.004, 21.004), 1),
                new PathLabeler.Anchor(new GeoPoint(52.031, 21.012), 2));
        labeler.placeLabels(route);

        Map<TileIdentifier, Object> tiles = labeler.anchors.entries;
        assertTrue("tiles: " + tiles.keySet(), tiles.size() >= 3);
        for (Map.Entry<TileIdentifier, Object> tile : tiles.entrySet()) {
            TileGeometrySource source = new TileGeometrySource(((BucketHolder) tile.getValue()).recorder, tile.getKey());
            int corners = source.labelIndex.items.size();
            assertTrue(corners > 0);
            assertEquals(0, corners % 3);
            int points = 0;
            for (int i = 0; i < source.getItems().length(); i++) {
                SegmentGroup group = (SegmentGroup) source.getItems().get(i);
                points += group.getPointCount();
                for (int j = 0; j < group.getPointCount(); j++) {
                    IndexedRect point = group.getPoint(j);
                    assertTrue(point.kind < corners);
                    assertTrue(point.index >= 0 && point.index <= 2);
                }
            }
            assertEquals(corners, points);
        }
    }
}
