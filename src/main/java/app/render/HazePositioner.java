/*
 * Computes a pinpoint coordinate along each haze item's route and writes it back onto the item.
 * Without invalidation, pinpoints come from the pinpoint calculator using segment groups held by
 * the sampler. With invalidation, route points are projected to screen space and walked segment by
 * segment until the intersector reports a hit. A hit inside the viewport is unprojected into a
 * coordinate. A hit outside it restarts the walk from where the route re-enters the screen.
 * viewport must be set before layoutPositions runs, and positionIndex carries the last hit index
 * across calls so a later call resumes there.
 */
package app.render;

import app.manager.Path2;
import app.util.GeoMath;
import android.graphics.PointF;

import app.geo2.Coordinate;
import app.model2.HashWrapper;
import app.ui.balloon.contract.Clippable;
import app.ui.balloon.contract.Collapsible;
import app.ui.balloon.contract.Copyable;
import app.ui.balloon.contract.Groupable;
import app.ui.balloon.contract.Handler2;
import app.ui.balloon.contract.Measurable;
import app.ui.balloon.contract.Renderable;
import app.ui.balloon.contract.Sink;
import app.util.PinpointCalculator;
import app.util.IntRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HazePositioner implements Clippable {
    public final Measurable source;
    public final Groupable sampler;
    public final Handler2 lookup;
    public final Collapsible projectionHelper;

    /**
     * Maps each item to the route index of its last accepted hit; a later invalidated pass resumes
     * from this index instead of the route start.
     */
    public final Map<Renderable, Integer> positionIndex = new HashMap<>();

    public Copyable haze;
    public MapCamera viewport;

    public List<Renderable> positions;

    public HazePositioner(Measurable source, Groupable sampler, Handler2 adapter, Collapsible projectionHelper) {
        this.source = source;
        this.sampler = sampler;
        this.lookup = adapter;
        this.projectionHelper = projectionHelper;
    }

    @Override
    public List<Renderable> layoutPositions(List<Renderable> positions, boolean invalidated) {
        // Without invalidation, pinpoints come from the calculator's segment groups. The sampler
        // is reset only when isUnchanged reports false for the old and new lists.
        if (!invalidated) {
            // When the list differs from the one seen last time, every position is handed to the
            // sampler before pinpoints are computed.
            boolean isClickedItem = GeoMath.equalsNullable(this.positions, positions);
            this.positions = positions;
            if (!isClickedItem) {
                this.sampler.addAll(this.positions);
            }

            for (Renderable position : positions) {
                // Segment groups are looked up by the item's routeInfo.config; a config the
                // sampler has no entry for yields null.
                HashMap<IntRange, List<HashWrapper>> segmentGroups =
                        ((SegmentIndex) this.sampler).segments.get(((HazeInstance) position).routeInfo.config);
                // Only items still marked invalid get a new pinpoint; valid ones keep the one they
                // have.
                if (((HazeInstance) position).state == PositionState.INVALID_POSITION) {
                    Coordinate pinpoint = ((PinpointCalculator) projectionHelper).calculatePinpoints(segmentGroups, position, this.haze, lookup);
                    ((HazeInstance) position).pinpoint = pinpoint;
                }

            }

        } else {
            for (Renderable position : positions) {
                if (((HazeInstance) position).state == PositionState.INVALID_POSITION) {
                    HazeInstance positionInfo = ((HazeInstance) position);
                    // colors[0] serves as the first route point index and sizes[0] as the last,
                    // inclusive.
                    int start = positionInfo.routeInfo.colors[0];
                    PointF starter = pointAt(start, position);
                    int currentIndex = start + 1;
                    // The first segment after the start uses the larger radius; see computeOffset.
                    float distanceThreshold = computeOffset(currentIndex, position);
                    // A stored index means an earlier hit exists, so the search restarts from that
                    // hit's projected pinpoint and index rather than from the route start.
                    if (positionIndex.containsKey(position)) {
                        starter = toPoint(positionInfo.pinpoint);
                        currentIndex = positionIndex.get(position);
                        distanceThreshold = computeOffset(currentIndex, position);
                    }
                    // Search along the route; when the hit lies off-screen, restart from the next visible stretch
                    while (true) {
                        PointF currentPoint = pointOf(position, currentIndex);
                        int endIndex = positionInfo.routeInfo.sizes[0];
                        PointF prevPoint = starter;
                        Candidate best = null;

                        while (currentIndex <= endIndex) {
                            // A zero-length step, where the current point projects onto the
                            // previous one, is skipped once by advancing the index.
                            if (currentPoint.equals(prevPoint) && currentIndex < endIndex) {
                                currentIndex++;
                                currentPoint = pointOf(position, currentIndex);
                            }
                            // The first point the intersector returns for segment prevPoint to
                            // currentPoint, measured against starter and distanceThreshold,
                            // becomes the candidate.
                            List<PointF> points =
                                    ((QueryIntersector) this.source).intersectPoints(starter, distanceThreshold, prevPoint, currentPoint);
                            if (points.size() > 0) {
                                best = new Candidate(currentIndex, new PointF(points.get(0).x, points.get(0).y));
                                break;
                            } else {
                                // With no hit, the walk moves one point along; at the last index
                                // the inner loop ends with best still null.
                                if (currentIndex < endIndex) {
                                    currentIndex++;
                                    prevPoint = currentPoint;
                                    currentPoint = pointOf(position, currentIndex);
                                } else {
                                    break;
                                }
                            }
                        }
                        if (best != null) {
                            // An on-screen hit ends the search for this item; its index is stored
                            // so the next call resumes here.
                            if (isInViewport(best.point)) {
                                prevPoint = best.point;
                                Coordinate pinpoint = viewport.unproject(prevPoint.x, prevPoint.y);
                                ((HazeInstance) position).pinpoint = pinpoint;
                                positionIndex.put(position, best.index);
                                break;
                            }
                            int pathEnd = positionInfo.routeInfo.sizes[0];
                            Candidate candidate = null;
                            // Off-screen hit: scan forward from the hit's index for the first
                            // point whose predecessor is off-screen while the point itself is
                            // on-screen.
                            for (int idx = best.index; idx <= pathEnd; idx++) {
                                PointF current = pointAt(idx, position);
                                PointF previousPointPointF = idx > 0 ? pointAt(idx - 1, position) : null;
                                if (previousPointPointF != null && !isInViewport(previousPointPointF) && isInViewport(current)) {
                                    List<Coordinate> path = new ArrayList<>(((Path2) positionInfo.routeInfo.source).points);
                                    Sink sink = ((HazeInstance) position).routeInfo.provider.locationSource;
                                    // groupByEdges returns a TreeMap, so firstEntry is the entry
                                    // with the lowest index key.
                                    TreeMap<Integer, List<Coordinate>> node = ((HazeGrouper) lookup).groupByEdges(idx - 1, path, sink);

                                    LabelGroup group;
                                    if (node.isEmpty()) {
                                        group = null;
                                    } else {
                                        int bestIndex = node.firstEntry().getKey();
                                        List<Coordinate> members = node.firstEntry().getValue();
                                        boolean showLabel =
                                                ((HazeGrouper) lookup).needsLabel(path, bestIndex, members);
                                        group = new LabelGroup(bestIndex, members, showLabel);
                                    }
                                    if (group != null) {
                                        // Only the group's first member is used, as the new
                                        // starting point for the search.
                                        candidate = new Candidate(idx, toPoint(group.members.get(0)));
                                        break;
                                    }
                                }
                            }
                            if (candidate != null) {
                                // Restarting the outer loop runs the search again from the
                                // re-entry point with a radius recomputed for that index.
                                starter = candidate.point;
                                currentIndex = candidate.index;
                                float value = computeOffset(currentIndex, position);
                                distanceThreshold = value;
                                continue;
                            }
                        }
                        // Reached when the route has no hit, or has an off-screen hit with no
                        // usable re-entry; the item is left without a pinpoint.
                        positionInfo.pinpoint = null;
                        positionIndex.remove(position);
                        break;
                    }
                }
            }
        }
        return positions;

    }

    public final float computeOffset(int i, Renderable position) {
        // The radius is 10% of the shorter view side for the segment right after the route start
        // and 8% otherwise. On a 1080x1920 view that is 108 px or 86.4 px.
        boolean isStartIndex = i - 1 == ((HazeInstance) position).routeInfo.colors[0];
        double segmentLengthFactor = isStartIndex ? .1f : .08f;
        int metric = viewport.getViewWidth() < viewport.getViewHeight() ? viewport.getViewWidth() : viewport.getViewHeight();
        return (float) (metric * segmentLengthFactor);
    }

    public final boolean isInViewport(PointF p) {
        // Only points below limit count as visible. With zoomFactor 0, limit is half the height,
        // so just the lower half qualifies; with zoomFactor 1, limit is 0 and the full height
        // qualifies.
        int limit = (int) (viewport.getViewHeight() - ((1 + viewport.zoomFactor) / 2) * viewport.getViewHeight());
        // The bounds are strict, so points exactly on an edge count as outside.
        return 0 < p.x && p.x < viewport.getViewWidth() && limit < p.y && p.y < viewport.getViewHeight();
    }

    public final PointF pointAt(int index, Renderable position) {
        return toPoint(((Path2) ((HazeInstance) position).routeInfo.source).points.get(index));
    }

    public final PointF toPoint(Coordinate c) {
        return new PointF(viewport.projectPoint(c));
    }

    public final PointF pointOf(Renderable position, int idx) {
        // Does the same as pointAt with the arguments swapped; both return a new PointF on each
        // call.
        return new PointF(viewport.projectPoint(((Path2) ((HazeInstance) position).routeInfo.source).points.get(idx)));
    }

    /**
     * Pairs a route point index with the screen point found at it.
     */
    public static class Candidate {
        public final int index;
        public final PointF point;

        public Candidate(int loop, PointF cand) {
            this.index = loop;
            this.point = cand;
        }
    }
}
