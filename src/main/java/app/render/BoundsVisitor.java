/*
 * Tests whether a screen rectangle, unprojected to map coordinates, touches the point chain stored
 * in a QuadNode tree. setQuery must supply the Rect and MapCamera before accept is called. accept
 * unprojects the rectangle's four corners into a Quad, searches the tree from the given node and
 * stores the answer in found, which isFound returns. The predicate must be a QueryIntersector and
 * every event a QuadNode, because both are cast without checks.
 */
package app.render;

import android.graphics.Rect;

import app.geo2.Coordinate;
import g.a.tf.model.binary.Quad;
import app.ui.balloon.contract.Event;
import app.ui.balloon.contract.EventListener;
import app.ui.balloon.contract.Measurable;

import java.util.ArrayList;
import java.util.List;

public class BoundsVisitor implements EventListener {

    public final Measurable predicate;
    public boolean found;
    public Rect bounds;
    public MapCamera query;

    public BoundsVisitor(Measurable predicate) {
        this.predicate = predicate;
    }

    @Override
    public void accept(Event e) {
        final Coordinate nw = query.unproject(bounds.left, bounds.top);
        final Coordinate ne = query.unproject(bounds.right, bounds.top);
        final Coordinate sw = query.unproject(bounds.left, bounds.bottom);
        final Coordinate se = query.unproject(bounds.right, bounds.bottom);
        Quad q = new Quad(nw, ne, sw, se);
        found = intersects(e, q);
    }

    public boolean isFound() {
        return found;
    }

    /**
     * Rejects a node whose bounds miss the quad. Otherwise it descends into both children,
     * stopping at the first hit, and at a leaf it tests the chain segments directly.
     */
    public final boolean intersects(Event e, Quad q) {

        QueryIntersector pred = (QueryIntersector) predicate;
        final QuadNode node = (QuadNode) e;

        boolean intersects = pred.intersectsQuad(node.bounds, q);
        if (intersects) {
            // Test the node's four bounding edges against the query quad,
            // then fall back to a plain bounds check
            List<Pair2<Coordinate>> sides = new ArrayList<>();
            // Builds the node's four box sides from pointAt(y, x): the minX and maxX verticals,
            // then the minY and maxY horizontals.
            sides.add(new Pair2(pred.pointAt(node.bounds.minY(), node.bounds.minX()),
                    pred.pointAt(node.bounds.maxY(), node.bounds.minX())));
            sides.add(new Pair2(pred.pointAt(node.bounds.minY(), node.bounds.maxX()),
                    pred.pointAt(node.bounds.maxY(), node.bounds.maxX())));
            sides.add(new Pair2(pred.pointAt(node.bounds.minY(), node.bounds.minX()),
                    pred.pointAt(node.bounds.minY(), node.bounds.maxX())));
            sides.add(new Pair2(pred.pointAt(node.bounds.maxY(), node.bounds.minX()),
                    pred.pointAt(node.bounds.maxY(), node.bounds.maxX())));

            boolean edgeHit = false;
            for (Pair2<Coordinate> side : sides) {
                if (pred.intersectsEdge(side, q)) {
                    edgeHit = true;
                    break;
                }
            }

            intersects = edgeHit || pred.intersectsQuad(node.bounds, q);
        }

        if (intersects) {
            if (!(node.left == null && node.right == null)) {
                return intersects(node.left, q) || intersects(node.right, q);
            } else {
                Pair2<Coordinate> pair = new Pair2<>();
                // Segments run from item i to i + 1 for i in [start, end). A leaf with start 10
                // and end 13 tests 10–11, 11–12 and 12–13. One Pair2 is overwritten for each
                // segment.
                for (int i = node.start; i < node.end; ++i) {
                    pair.first = node.items.get(i);
                    pair.second = node.items.get(i + 1);
                    if (((QueryIntersector) predicate).intersectsEdge(pair, q)) {
                        return true;
                    }
                }
                return false;
            }
        }

        return false;
    }

    public void setQuery(Rect bounds, MapCamera query) {
        this.bounds = bounds;
        this.query = query;
    }
}
