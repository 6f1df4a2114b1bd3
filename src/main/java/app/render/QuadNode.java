/*
 * Builds one node of a binary bounding-box tree over a list of points treated as a chain. The
 * query visitors later walk this tree.
 */
package app.render;

import app.geo2.GeoPoint;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Extent;
import app.ui.balloon.contract.Event;
import app.ui.balloon.contract.Source;

import java.util.List;

public class QuadNode implements Event {

    public List<GeoPoint> items;
    public int start;
    public int end;
    public final Bounds bounds;
    public QuadNode left;
    public QuadNode right;

    /**
     * Bounds cover coords[start..end] inclusive, using the shared builder, which is reset first
     * and built before any child reuses it. Ranges of 50 or more steps split at half. For example,
     * start 0 and end 100 give half 50, left [0, 51] and right [49, 100], which overlap around the
     * split. At depth 2 both halves are queued as tasks on source, which must then be a
     * PolygonalChainHierarchy.
     */
    public QuadNode(Source source, int depth, List<GeoPoint> coords, int start, int end, Extent.PointFactory tree) {

        tree.reset();
        for (int i = start; i <= end; ++i) {
            tree.includePoint(coords.get(i));
        }
        this.bounds = tree.build();
        this.start = start;
        this.end = end;
        this.items = coords;

        int size = end - start;
        if (size >= 50) {
            int childDepth = depth + 1;
            int half = start + size / 2;

            if (depth == 2) {
                LeftSubtreeTask leftTask = new LeftSubtreeTask(this, source, childDepth, coords, start, half);
                PolygonalChainHierarchy hierarchy = (PolygonalChainHierarchy) source;
                hierarchy.addTask(leftTask);
                hierarchy.addTask(new RightSubtreeTask(this, hierarchy, childDepth, coords, half, end));
            } else{
                left = new QuadNode(source, childDepth, coords, start, half + 1, tree);
                right = new QuadNode(source, childDepth, coords, half - 1, end, tree);
            }
        } else {
            this.items = coords;
            this.start = start;
            this.end = end;
        }
    }
}
