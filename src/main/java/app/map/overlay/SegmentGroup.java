package app.map.overlay;

import app.ui.balloon.shape.IndexedRect;

import java.util.ArrayList;
import java.util.List;

/**
 * The triangles of one group of route segments as mesh points, three to a triangle. Each point
 * keys the stored corner it was made from.
 */
public class SegmentGroup implements OverlayItem<IndexedRect> {

    public final List<IndexedRect> segments = new ArrayList<IndexedRect>();
    public final PointFactory factory = new PointFactory();

    /**
     * Adds the two points of a triangle's first edge.
     */
    public void connect(PointRef a, int keyA, PointRef b, int keyB) {
        segments.add(factory.create(a, keyA));
        segments.add(factory.create(b, keyB));
    }

    @Override
    public int getPointCount() {
        return segments.size();
    }

    @Override
    public IndexedRect getPoint(int index) {
        return segments.get(index);
    }

    public static class PointFactory {
        public IndexedRect create(PointRef point, int key) {
            return new IndexedRect(key, point.x, point.y, point.index);
        }
    }
}
