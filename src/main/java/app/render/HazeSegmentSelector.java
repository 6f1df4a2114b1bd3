/*
 * Finds which route points lie near a query coordinate and merges them into index ranges. A
 * traversal enters through accept and recurses down the node tree, descending only into children
 * whose index span overlaps the window and whose bounds the intersector reports as near origin. At
 * each leaf, every segment is tested and both endpoints of a close segment go into a sorted set.
 * getRanges then turns that set into runs of consecutive indices. origin, threshold, minIndex and
 * maxIndex must be set before the walk; the set is never cleared here, so it builds up across
 * calls.
 */
package app.render;

import android.util.Pair;

import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.ui.balloon.contract.Event;
import app.ui.balloon.contract.EventListener;
import app.ui.balloon.contract.Measurable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Collects the indices of track points whose segments pass within threshold of origin, walking a
 * QuadNode tree. minIndex and maxIndex bound the index window.
 */
public class HazeSegmentSelector implements EventListener {
    public final Measurable source;
    /**
     * The TreeSet ignores duplicates, so a point shared by two close segments is stored once.
     */
    public final Set<Integer> selectedIndices;
    public Coordinate origin;
    public double threshold;
    public int minIndex;
    public int maxIndex;

    public HazeSegmentSelector(Measurable source) {
        this.selectedIndices = new TreeSet<>();
        this.source = source;
    }

    @Override
    public void accept(Event event) {
        refine(event);
    }

    public final void refine(Event event) {
        QuadNode node = (QuadNode) event;
        if (node.left == null && node.right == null) {
            // Leaf: test every track segment in the clamped index range against the origin
            List<GeoPoint> track = node.items;
            int start = node.start;
            int end = node.end;
            // The span is widened by one point on each side, unless it already sits at a track
            // end, so segments crossing into neighbouring leaves are tested too.
            if (start != 0) {
                start--;
            }
            if (end != track.size() - 1) {
                end++;
            }
            // Clamping to the window comes after widening. A leaf covering 10..20 of a 100-point
            // track with maxIndex 15 tests segments 9-10 through 14-15.
            if (start < minIndex) {
                start = minIndex;
            }
            if (end > maxIndex) {
                end = maxIndex;
            }

            // One pair object is reused and refilled for each segment.
            Pair2<GeoPoint> pair = new Pair2<>();
            for (int i = start; i < end; ++i) {
                pair.first = track.get(i);
                pair.second = track.get(i + 1);
                QueryIntersector intersector = (QueryIntersector) source;
                Coordinate closest = intersector.intersect(origin, pair);
                // The metric's distance is scaled by 1000 before the comparison, so threshold is
                // in units 1000 times the metric's.
                double distance = ((DistanceAdapter) intersector.metric).distance(closest, origin) * 1000;
                if (distance < threshold) {
                    selectedIndices.add(i);
                    selectedIndices.add(i + 1);
                }
            }
        } else {
            QuadNode left = node.left;
            QuadNode right = node.right;

            // A child is visited only if its span overlaps the window and its bounds lie near
            // origin.
            if (isSplittable(left) && ((QueryIntersector) source).intersects(left.bounds, origin, threshold)) {
                refine(left);
            }
            if (isSplittable(right) && ((QueryIntersector) source).intersects(right.bounds, origin, threshold)) {
                refine(right);
            }
        }
    }

    public final boolean isSplittable(Event event) {
        // True when the node's start is below maxIndex and its end reaches at least minIndex.
        return maxIndex > ((QuadNode) event).start && ((QuadNode) event).end >= minIndex;
    }

    public List<Pair<Integer, Integer>> getRanges() {
        List<Integer> sortedIndices = new ArrayList<>(selectedIndices);
        Collections.sort(sortedIndices);
        List<Pair<Integer, Integer>> ranges = new ArrayList<>();
        // start of -1 means no run is open; indices are never negative, so -1 cannot clash with a
        // real index.
        int start = -1;
        for (int i = 0; i < sortedIndices.size(); ++i) {
            int element = sortedIndices.get(i);
            if (start != -1) {
                int previous = sortedIndices.get(i - 1);
                // For indices {3,4,5,9,10}, the gap from 5 to 9 closes the run (3,5) and opens one
                // at 9. At the last element, 10 extends that run, giving (9,10).
                if (element - previous > 1) {
                    ranges.add(new Pair<>(start, previous));
                } else {
                    if (i == selectedIndices.size() - 1) {
                        ranges.add(new Pair<>(start, element));
                    }
                    continue;
                }
            }
            start = element;
        }
        return ranges;
    }
}
