/*
 * Turns a tile's recorded path commands into label geometry. It replays them into a
 * RouteSegmentCollector, then builds one SegmentGroup per collected list of segments from their
 * vertices, taken three at a time. Every vertex is also appended to labelIndex, whose positions
 * become the point indices stored in the group, and labelIndex doubles as the layer's bounds. The
 * class also acts as the segment strategy, using each segment's flag bits to choose the part of
 * the parameter range that its interpolator maps onto.
 */
package app.map.overlay;

import app.ui.balloon.shape.Bounds;
import app.ui.balloon.shape.IndexedRect;
import app.ui.balloon.shape.Item;
import app.ui.balloon.shape.ItemList;
import app.ui.balloon.shape.Layer;
import g.a.tf.model.binary.TileIdentifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TileGeometrySource implements Layer<IndexedRect>, Segment.SegmentStrategy {

    public final PointStore labelIndex = new PointStore();
    public final List<Item<IndexedRect>> labelGroups = new ArrayList<Item<IndexedRect>>();

    public TileGeometrySource(CommandRecorder recorder, TileIdentifier tile) {
        RouteSegmentCollector collector = new RouteSegmentCollector(tile);
        // Commands replay in recorded order, flushes included.
        for (CommandRecorder.Command command : recorder.commands) {
            command.execute(collector);
        }
        Collection<List<Segment>> segmentsList = Collections.unmodifiableCollection(collector.byIndex.values());
        for (List<Segment> segments : segmentsList) {
            SegmentGroup group = new SegmentGroup();
            labelGroups.add(group);
            for (Segment segment : segments) {
                List<Segment.Vertex> vertices = segment.toVertices(true, true, this);
                // Vertices are read in triples with no check within a step, so toVertices must
                // return a multiple of three or get throws.
                for (int i = 0, len = vertices.size(); i < len; ) {
                    Segment.Vertex a = vertices.get(i++);
                    Segment.Vertex b = vertices.get(i++);
                    Segment.Vertex c = vertices.get(i++);
                    PointRef sa = toPointRef(a);
                    PointRef sb = toPointRef(b);
                    PointRef sc = toPointRef(c);
                    // We remember inserted points in similar order as input
                    PointStore labelIndex1 = this.labelIndex;
                    labelIndex1.items.add(a);
                    // Each index is the vertex's position in labelIndex.items, read right after
                    // its add.
                    int ir1 = labelIndex1.items.size() - 1;
                    PointStore labelIndex2 = this.labelIndex;
                    labelIndex2.items.add(b);
                    int ir2 = labelIndex2.items.size() - 1;
                    PointStore labelIndex3 = this.labelIndex;
                    labelIndex3.items.add(c);
                    int ir3 = labelIndex3.items.size() - 1;
                    // a and b become a connection in the group, while c becomes a separate segment
                    // entry.
                    group.connect(sa, ir1, sb, ir2);
                    group.segments.add(group.factory.create(sc, ir3));
                }
            }
        }
    }

    public static PointRef toPointRef(Segment.Vertex vertex) {
        // Keeps the vertex coordinates and the index of the segment it came from.
        return new PointRef(vertex.x, vertex.y, vertex.segment.index);
    }

    @Override
    public ItemList<IndexedRect> getItems() {
        // A live view, so later additions to labelGroups show through it.
        return new ItemList<IndexedRect>() {
            @Override
            public Item<IndexedRect> get(int index) {
                return labelGroups.get(index);
            }

            @Override
            public int length() {
                return labelGroups.size();
            }
        };
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public Segment.Interpolator interpolatorFor(final Segment shape) {
        final float scale;
        final float offset;
        // Bit 8 picks the upper slices: with bit 16 as well, t from 0 to 1 maps to 0.5 to 1,
        // otherwise to 0.25 to 0.5. Without bit 8 the width is 0.125, starting at 0 when bit 4 is
        // set and at 0.125 otherwise.
        if ((shape.flags & 8) != 0) {
            if ((shape.flags & 16) != 0) {
                scale = 0.5f;
                offset = 0.5f;
            } else {
                scale = 0.25f;
                offset = 0.25f;
            }
        } else {
            scale = 0.125f;
            if ((shape.flags & 4) != 0) {
                offset = 0;
            } else {
                offset = 0.125f;
            }
        }
        return new Segment.Interpolator() {
            @Override
            public float apply(float t) {
                return offset + scale * t;
            }

            @Override
            public float identity(float t) {
                // identity returns t unchanged whatever the flags.
                return t;
            }
        };
    }

    @Override
    public Bounds getBounds() {
        return labelIndex;
    }

}
