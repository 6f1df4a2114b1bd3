/*
 * Decides, for each visible label, which of four corner placements around its projected anchor can
 * be used. placeLabels projects each label, builds four screen rects and a bounding radius for it,
 * and finds the neighbours whose radius circles meet its own. For each corner it then records
 * whether bounds fully covers the rect, which neighbour corners it overlaps, and whether the
 * shared BoundsVisitor finds a hit in the view. projector and bounds must be set before
 * placeLabels is called. Every renderable passed in must be a HazeInstance.
 */
package app.render;

import android.graphics.Point;
import android.graphics.Rect;

import app.geo2.Coordinate;
import app.ui.balloon.contract.Foldable;
import app.ui.balloon.contract.Hideable;
import app.ui.balloon.contract.Renderable;
import app.ui.balloon.contract.Scalable;
import app.ui.balloon.contract.Sink;
import app.util.RectGeometry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelPlacer implements Hideable {

    public final RectGeometry layout;
    public final BoundsVisitor paint;
    /**
     * Result of the latest placeLabels call, replaced on each call: renderable, then corner, then
     * visibility info.
     */
    public Map<Renderable, Map<Corner, VisibilityInfo>> placements;
    /**
     * Must be set before placeLabels or computeCorners. It turns coordinates into screen points.
     */
    public MapCamera projector;
    /**
     * Screen rect that each corner rect must be fully covered by. Must be set before placeLabels.
     */
    public Rect bounds;

    public LabelPlacer(RectGeometry layout, BoundsVisitor paint) {
        this.layout = layout;
        this.paint = paint;
    }

    public Map<Renderable, Map<Corner, VisibilityInfo>> placeLabels(List<Renderable> source, Sink view) {
        this.placements = new HashMap<>();
        List<Candidate> entities = new ArrayList<>();

        for (Renderable e : source) {
            // Skipped renderables get no candidate, so they never count as neighbours.
            if (!isVisible(e)) continue;

            RectGeometry layout = this.layout;
            HazeInstance c = (HazeInstance) e;
            float radius = layout.diagonal(c.dimensions);
            Point coordinate = new Point();
            projector.projectToPoint(c.pinpoint, coordinate);
            Map<Corner, Rect> geometry = computeCorners(c.pinpoint, c.dimensions);
            entities.add(new Candidate(radius, coordinate, geometry, e));
        }

        this.placements.clear();
        // Every renderable in source gets an empty corner map, visible or not, so any of them can
        // be looked up in the result.
        for (Renderable e : source)
            this.placements.put(e, new HashMap<>(4));

        for (Renderable e : source) {
            if (!isVisible(e)) continue;

            HazeInstance c = (HazeInstance) e;
            Coordinate coordinate = c.pinpoint;
            Rect geometry = c.dimensions;

            Candidate label = null;
            for (Candidate entity : entities) {
                if (entity.getItem() != e)
                    continue;

                label = entity;
                break;
            }

            List<Candidate> adjacency = new ArrayList<>();
            // label is found because the first loop built a candidate for every visible renderable
            // in the same source.
            float radius = label.getRadius();
            Point coordinate2 = label.getPoint();
            for (Scalable h1 : entities) {
                if (h1 == label)
                    continue;

                Candidate n = (Candidate) h1;
                // Neighbour test on squared distances: radii 10 and 15 give a threshold of 625, so
                // centres 20 px apart (400) are neighbours.
                float radius2 = (float) Math.pow(n.getRadius() + radius, 2);
                Point coordinate3 = n.getPoint();
                float dx = Math.abs(coordinate2.x - coordinate3.x);
                float dy = Math.abs(coordinate2.y - coordinate3.y);

                if ((dx * dx + dy * dy) < radius2)
                    adjacency.add(n);
            }

            for (Map.Entry<Corner, Rect> mapping : computeCorners(coordinate, geometry).entrySet()) {
                Corner position = mapping.getKey();
                Rect rect = mapping.getValue();

                // Each corner's info is stored before isSettled reads it, because isSettled looks
                // the info up in placements.
                boolean viewOverlap = !layout.isFullyCovered(bounds, rect);
                placements.get(e).put(position, new VisibilityInfo(false, viewOverlap, null, false));
                // A settled corner skips the neighbour checks. A neighbour that overlaps in
                // several of its corners adds one occluder per overlapping corner.
                if (!isSettled(e, position))
                    for (Candidate node : adjacency) {
                        for (Map.Entry<Corner, Rect> m1 : node.corners.entrySet()) {
                            Corner pos1 = m1.getKey();
                            Rect rect1 = m1.getValue();

                            boolean overlap = layout.intersects(rect, rect1);
                            VisibilityInfo vis = placements.get(e).get(position);
                            if (!overlap)
                                continue;

                            vis.occluded = true;
                            List<Foldable> hits = vis.occluders;
                            if (hits == null) {
                                hits = new ArrayList<>();

                                vis.occluders = hits;
                            }
                            hits.add(new Occluder(((HazeInstance) node.getItem()).pinpoint, pos1));
                        }
                    }

                // Settled corners, and labels whose routeInfo is enabled, skip the query below.
                if (isSettled(e, position) || c.routeInfo.enabled)
                    continue;
                // paint is shared state, so the order setQuery, finish, isFound must be kept. The
                // view must be a PolygonalChainHierarchy.
                paint.setQuery(rect, projector);
                PolygonalChainHierarchy provider = (PolygonalChainHierarchy) view;
                provider.finish(paint);

                if (paint.isFound())
                    placements.get(e).get(position).occludingMainRoute = true;
            }
        }

        return placements;
    }

    public final boolean isSettled(Renderable e, Corner corner) {
        boolean inFrustum = placements.get(e).get(corner).outsideViewport;
        boolean occluded = placements.get(e).get(corner).occludingMainRoute;

        return inFrustum || occluded;
    }

    public final boolean isVisible(Renderable e) {
        return ((HazeInstance) e).state != PositionState.LIVE_NOT_IN_VIEW && ((HazeInstance) e).pinpoint != null;
    }

    /**
     * Each rect has the projected point as one corner. Point (100, 50) with size 30x20 gives
     * TOP_LEFT (70, 30, 100, 50) and BOTTOM_RIGHT (100, 50, 130, 70).
     */
    public final Map<Corner, Rect> computeCorners(Coordinate mid, Rect size) {
        Point refPx = new Point();
        projector.projectToPoint(mid, refPx);
        Map<Corner, Rect> entry = new HashMap<>();
        entry.put(Corner.TOP_LEFT, new Rect(refPx.x - size.width(),
                refPx.y - size.height(), refPx.x, refPx.y));
        entry.put(Corner.TOP_RIGHT, new Rect(refPx.x, refPx.y - size.height(),
                refPx.x + size.width(), refPx.y));
        entry.put(Corner.BOTTOM_LEFT, new Rect(refPx.x - size.width(), refPx.y,
                refPx.x, refPx.y + size.height()));
        entry.put(Corner.BOTTOM_RIGHT, new Rect(refPx.x, refPx.y,
                refPx.x + size.width(), refPx.y + size.height()));
        return entry;
    }

}
