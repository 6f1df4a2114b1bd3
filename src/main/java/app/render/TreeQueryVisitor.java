/*
 * Tests whether a convex polygon of coordinates touches the point chain in a QuadNode tree.
 * candidates must be set before accept is called. accept feeds the polygon's vertices into the
 * shared extent builder to get its bounding box, then searches from the given node and stores the
 * answer in found.
 */
package app.render;

import app.geo2.Coordinate;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Extent;
import app.ui.balloon.contract.Event;
import app.ui.balloon.contract.EventListener;
import app.ui.balloon.contract.Measurable;

public class TreeQueryVisitor implements EventListener {

    public final Measurable predicate;
    public ConvexPolygon<Coordinate> candidates;
    public final Extent.PointFactory tree;
    public boolean found;

    public TreeQueryVisitor(Measurable predicate, Extent.PointFactory tree){

        this.predicate = predicate;
        this.tree = tree;
    }

    @Override
    public void accept(Event e) {

        for (Coordinate c : candidates.vertices) {
            tree.includePoint(c);
        }
        Bounds b = tree.build();
        found = intersects(e, b, candidates);
    }

    /**
     * Skips any node whose bounds miss the polygon's box and tries the left child before the
     * right, stopping at the first hit. At a leaf it checks segments i to i + 1 for i in [start,
     * end) against the polygon itself. The predicate and event are cast to QueryIntersector and
     * QuadNode without checks.
     */
    public final boolean intersects(Event e, Bounds b, ConvexPolygon<Coordinate> candidates) {

        QueryIntersector pred = (QueryIntersector) predicate;

        QuadNode node = (QuadNode) e;

        if (!pred.intersectsBounds(node.bounds, b)) return false;

        if (!(node.left == null && node.right == null)) {
            return intersects(node.left, b, candidates) || intersects(node.right, b, candidates);
        } else {
            // Leaf: test each consecutive segment of the point chain
            Pair2<Coordinate> pair = new Pair2<>();
            for (int i = node.start; i < node.end; ++i) {
                pair.first = node.items.get(i);
                pair.second = node.items.get(i + 1);
                if (pred.intersectsEdge(pair, candidates)) return true;
            }

            return false;
        }
    }
}
