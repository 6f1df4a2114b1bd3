/*
 * Collects route segments for one tile, smoothing the joint where each new segment meets the
 * previous one. addPath turns a path into segments through appendSegments, without colours or
 * markers. Each resulting addSegment call checks continuity, smooths the two-joint corner, and
 * files the segment in a TreeMap list keyed by index, so iteration runs in ascending index. flush
 * ends the current chain; without it, a path that does not start where the last one ended throws.
 */
package app.map.overlay;

import g.a.tf.model.binary.TileIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RouteSegmentCollector extends PolylineBuilder implements CommandSink {
    public final TileIdentifier node;

    /**
     * The last segment added since the most recent flush; null means the next segment starts a new
     * chain.
     */
    public Segment last;

    public final Map<Integer, List<Segment>> byIndex;

    @Override
    public void addSegment(TileIdentifier tile, Segment segment, int index) {
        Segment previous = last;
        if (previous != null) {
            AnchorPoint anchor = previous.end.vertex;
            // The continuity check uses AnchorPoint.equals: the new start vertex must equal the
            // previous end vertex, or IllegalStateException is thrown.
            if (!anchor.equals(segment.start.vertex)) {
                throw new IllegalStateException();
            }
            // Only the previous end and the new start are passed in, so smoothJoins may move those
            // two corner points in place.
            List<Segment.Joint> joints = new ArrayList<>();
            joints.add(last.end);
            joints.add(segment.start);
            smoothJoins(anchor, joints);
        }
        last = segment;
        List<Segment> segments = byIndex.get(index);
        if (segments == null) {
            segments = new ArrayList<>();
            byIndex.put(index, segments);
        }
        segments.add(segment);
    }

    @Override
    public void flush() {
        last = null;
    }

    public RouteSegmentCollector(TileIdentifier tile) {
        node = tile;
        byIndex = new TreeMap();
    }

    @Override
    public void addPath(List<IndexedPoint> path, float distance, byte flags, byte shapeFlags) {
        // distance becomes the offset scale of every segment, and shapeFlags becomes the index key
        // the segments are stored under.
        appendSegments(node, path, null, null, null, 0, 0, distance, null, null, flags, shapeFlags);
    }

}
