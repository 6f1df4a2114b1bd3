/*
 * Walks a tree of route segments and records where each segment of a leaf crosses a query region,
 * keyed by the index of the segment's first point. The filter prunes any node whose bounds miss
 * the context, so only matching leaves are scanned.
 */
package app.render;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.ui.balloon.contract.Event;
import app.ui.balloon.contract.EventListener;
import app.ui.balloon.contract.Measurable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("unchecked")
public class LabelCollector implements EventListener {

  /**
   * A TreeMap keeps hits ordered by segment index; a second hit for the same index replaces the
   * first.
   */
  public final Map<Integer, Coordinate> pointsByIndex = new TreeMap<>();
  public int startIndex;
  public Pair2<Coordinate> context;
  public Measurable filter;

  public LabelCollector(Measurable filter, Pair2<Coordinate> context, int startIndex) {
    this.filter = filter;
    this.context = context;
    this.startIndex = startIndex;
  }

  @Override
  public void accept(Event event) {
    collect(event);
  }

  public final void collect(Event event) {
    // A node whose bounds miss the context is skipped together with all of its children.
    if (!((QueryIntersector) this.filter).intersects(this.context, ((QuadNode) event).bounds)) {
      return;
    }
    final QuadNode segmentEvent = (QuadNode) event;
    final boolean isLeaf = segmentEvent.left == null && segmentEvent.right == null;
    if (isLeaf) {
      int end = segmentEvent.end;
      final List<GeoPoint> path = segmentEvent.items;
      // One pair is reused for every segment of the leaf.
      final Pair2 edge = new Pair2<>();
      // Every leaf is scanned from the same startIndex up to end, reading point i+1, so items must
      // hold at least end+1 points; with startIndex 2 and end 5, segments 2-3, 3-4 and 4-5 are
      // tested.
      for (int i = startIndex; i < end; i++) {
        edge.first = path.get(i);
        edge.second = path.get(i + 1);
        final Coordinate entryPoint = ((QueryIntersector) filter).intersection(edge, context);
        if (entryPoint != null) {
          pointsByIndex.put(i, entryPoint);
        }
      }
    } else {
      // Inner nodes hold no points themselves; their hits come from the leaves below, left side
      // first.
      collect(segmentEvent.left);
      collect(segmentEvent.right);
    }
  }

}
