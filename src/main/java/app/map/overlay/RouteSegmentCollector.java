package app.map.overlay;

import g.a.tf.model.binary.TileIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Collects one tile's segments under their index, with keys in ascending order, and smooths each
 * join with the segment before it.
 */
public class RouteSegmentCollector extends PolylineBuilder implements CommandSink {
    public final TileIdentifier node;

    public Segment last;

    public final Map<Integer, List<Segment>> byIndex;

    @Override
    public void addSegment(TileIdentifier $tile, Segment $segment, int $index) {
        Segment $previous = last;
        if ($previous != null) {
            AnchorPoint anchor = $previous.end.vertex;
            // Consecutive segments must meet at an equal vertex; otherwise this throws.
            if (!anchor.equals($segment.start.vertex)) {
                throw new IllegalStateException();
            }
            List<Segment.Joint> $slist = new ArrayList<>();
            $slist.add(last.end);
            $slist.add($segment.start);
            smoothJoins(anchor, $slist);
        }
        last = $segment;
        List<Segment> $cap = byIndex.get($index);
        if ($cap == null) {
            $cap = new ArrayList<>();
            byIndex.put($index, $cap);
        }
        $cap.add($segment);
    }

    @Override
    public void flush() {
        last = null;
    }

    public RouteSegmentCollector(TileIdentifier $tile) {
        node = $tile;
        byIndex = new TreeMap();
    }

    @Override
    public void addPath(List<IndexedPoint> $list, float $opacity1, byte $bearing, byte $endColor1) {
        // opacity1 becomes the offset scale of every segment, and endColor1 becomes the index key
        // the segments are stored under.
        appendSegments(node, $list, null, null, null, 0, 0, $opacity1, null, null, $bearing, $endColor1);
    }

}
