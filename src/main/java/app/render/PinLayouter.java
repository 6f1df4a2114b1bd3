/*
 * Places pins for haze items by alternating pinpoint search and label placement until every item
 * has both a pinpoint and a corner variant. Each layout pass sorts the items and demotes pins that
 * no longer project onto the screen. It then re-runs the positioner, label placer and occlusion
 * resolver together for a bounded number of rounds. The previous pinpoints and variants of valid
 * items are saved first. They are restored when the new layout keeps the same items close to where
 * they were.
 */
package app.render;

import app.util.GeoMath;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Pair;

import app.manager.RouteSection;
import app.core.service.HazeStatistics;
import app.geo2.Coordinate;
import app.model2.HashWrapper;
import app.ui.balloon.contract.Clippable;
import app.ui.balloon.contract.Collapsible;
import app.ui.balloon.contract.Hideable;
import app.ui.balloon.contract.Renderable;
import app.ui.balloon.contract.Sink;
import app.ui.balloon.contract.Visual;
import app.util.PinpointCalculator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PinLayouter {
    public final Visual collisionMap;
    public final Clippable adapter;
    public final Hideable scene;
    public final Collapsible zoomSource;

    /**
     * Snapshot of each item's pinpoint and corner variant from before the latest layout;
     * savePositions replaces its contents each time.
     */
    public final Map<Renderable, Pair<Coordinate, Corner>> savedPositions = new HashMap<>();
    public final ScoreComparator comparator = new ScoreComparator();
    /**
     * Pinpoint count per route config recorded before a non-invalidated layout, later compared
     * with the counts after it; entries are overwritten, never removed.
     */
    public final Map<HashWrapper, Integer> indexOf = new HashMap<>();
    public List<Renderable> previousPositions;
    public MapCamera viewport;

    public PinLayouter(Clippable adapter, Hideable scene, Visual collisionMap, Collapsible zoomSource) {
        this.adapter = adapter;
        this.scene = scene;
        this.collisionMap = collisionMap;
        this.zoomSource = zoomSource;
    }

    public List<Renderable> layout(List<Renderable> positions, RouteSection route, boolean invalidated) {
        // When the list equals the previous one, every position is passed to zoomSource before
        // layout.
        boolean isClickedItem = GeoMath.equalsNullable(previousPositions, positions);
        this.previousPositions = positions;
        if (isClickedItem) {
            this.zoomSource.addAll(previousPositions);
        }
        // The MapCamera built here is shared by the positioner and the label placer, and label
        // bounds cover the whole view.
        MapCamera viewport = new MapCamera(this.viewport);
        ((HazePositioner) adapter).viewport = viewport;
        ((LabelPlacer) scene).projector = viewport;
        ((LabelPlacer) scene).bounds = new Rect(0, 0, viewport.getViewWidth(), viewport.getViewHeight());
        // Items are laid out in comparator order, and the caller's list is sorted in place.
        Collections.sort(positions, comparator);
        Point pointProjected = new Point();

        for (Renderable position : positions) {
            if (((HazeInstance) position).state == PositionState.VALID_POSITION) {
                // The check projects through this.viewport, the field, not through the camera
                // built above; a pin that fails to project is demoted to invalid.
                if (!this.viewport.projectToPoint(((HazeInstance) position).pinpoint, pointProjected)) {
                    ((HazeInstance) position).state = PositionState.INVALID_POSITION;
                    RenderLogger.logNodes("pinpointedHazeGotOutsideViewport", position);
                }
            }
        }
        Sink sink = route.renderer.locationSource;
        List<Renderable> positionsToEvaluateFirst;
        // Invalidated path: first re-lay only the previously valid items for up to three rounds,
        // then lay out the whole list.
        if (invalidated) {
            positionsToEvaluateFirst = collectValid(positions);
            savePositions(positionsToEvaluateFirst);
            markInvalid(positionsToEvaluateFirst);
            performLayout(positionsToEvaluateFirst, sink, true);
            // All evaluated items are forced back to valid, even those left without a pinpoint;
            // the check just below looks for that case.
            for (Renderable position : positionsToEvaluateFirst) {
                ((HazeInstance) position).state = PositionState.VALID_POSITION;
            }
            boolean notAllValid = false;
            for (Renderable position : positionsToEvaluateFirst) {
                if (((HazeInstance) position).pinpoint == null || ((HazeInstance) position).variant == null) {
                    notAllValid = true;
                    break;
                }
            }
            // The earlier pinpoints and variants come back if any item lost its pinpoint or
            // variant, or if none moved beyond the distance limit.
            if (notAllValid || hasOverlap(positionsToEvaluateFirst)) {
                restorePositions(positionsToEvaluateFirst);
            }
            performLayout(positions, sink, true);
            return positions;
        }
        positionsToEvaluateFirst = collectValid(positions);
        savePositions(positionsToEvaluateFirst);

        // Counts are read from the calculator before it is cleared, so they describe the previous
        // layout.
        for (Renderable hazeItem : positionsToEvaluateFirst) {
            indexOf.put(((HazeInstance) hazeItem).routeInfo.config,
                    ((PinpointCalculator) zoomSource).getPinpointCount(hazeItem));
        }

        PinpointCalculator calculator = (PinpointCalculator) zoomSource;
        calculator.queuesByKey.clear();
        calculator.pinnedPoints.clear();
        calculator.pinpointCounts.clear();

        // Only the previously valid items are invalidated; items already invalid stay so and are
        // re-laid in the same run.
        markInvalid(positionsToEvaluateFirst);
        performLayout(positions, sink, false);

        List<Renderable> validPositions = collectValid(positions);
        // The previous layout is kept only when the same items got the same counts and none moved far
        boolean changed = true;
        if (positionsToEvaluateFirst.size() == validPositions.size()) {
            Set<Renderable> evaluated = new HashSet<>(positionsToEvaluateFirst);
            boolean sameItems = true;
            for (Renderable i : validPositions) {
                if (!evaluated.contains(i)) {
                    sameItems = false;
                    break;
                }
            }

            if (sameItems) {
                boolean sameCounts = true;
                for (Renderable position : validPositions) {
                    // Counts are compared with equals, so both sides are compared by value rather
                    // than by reference.
                    if (!indexOf.get(((HazeInstance) position).routeInfo.config)
                            .equals(((PinpointCalculator) zoomSource).getPinpointCount(position))) {
                        sameCounts = false;
                        break;
                    }
                }

                if (sameCounts)
                    changed = !hasOverlap(positionsToEvaluateFirst);
            }
        }
        // changed is false only when the same items came back with the same counts and all stayed
        // close.
        if (!changed) {
            restorePositions(positionsToEvaluateFirst);
        }

        return positions;

    }

    public final void markInvalid(List<Renderable> positionsToEvaluateFirst) {
        for (Renderable position : positionsToEvaluateFirst) {
            ((HazeInstance) position).state = PositionState.INVALID_POSITION;
        }
    }

    // True when no pinpoint moved further than 30% of the shorter view side from its saved place
    public final boolean hasOverlap(List<Renderable> positionsToEvaluateFirst) {
        for (Renderable position : positionsToEvaluateFirst) {
            boolean b = true;
            Coordinate label = this.savedPositions.get(position).first;
            Coordinate pinpoint = ((HazeInstance) position).pinpoint;
            Point labelPoint = viewport.projectPoint(label);
            Point pinpointPoint = viewport.projectPoint(pinpoint);

            float deltaX = labelPoint.x - pinpointPoint.x;
            float deltaY = labelPoint.y - pinpointPoint.y;
            float[] deltas = new float[]{deltaX, deltaY};
            double actual = Math.sqrt(Math.pow(deltas[0], 2) + Math.pow(deltas[1], 2));

            int width = viewport.getViewWidth();
            int height = viewport.getViewHeight();
            // The limit is 30% of the shorter view side, 324 px on a 1080x1920 view.
            int metric = width < height ? width : height;
            if (actual <= metric * .3f) {
                b = false;
            }

            if (b) {
                return false;
            }
        }
        return true;
    }

    public final void restorePositions(List<Renderable> positionsToEvaluateFirst) {
        for (Renderable x : positionsToEvaluateFirst) {
            Coordinate coordinate = savedPositions.get(x).first;
            Corner color = savedPositions.get(x).second;
            ((HazeInstance) x).variant = color;
            ((HazeInstance) x).pinpoint = coordinate;
        }
    }

    public final void savePositions(List<Renderable> position2) {
        // Clearing first means restorePositions works only for items saved in the latest call.
        savedPositions.clear();
        for (Renderable position : position2) {
            savedPositions.put(position, new Pair<>(((HazeInstance) position).pinpoint, ((HazeInstance) position).variant));
        }
    }

    public final List<Renderable> collectValid(List<Renderable> positions) {
        List<Renderable> positions2 = new ArrayList<>();
        for (Renderable p : positions) {
            if (((HazeInstance) p).state == PositionState.VALID_POSITION) {
                positions2.add(p);
            }
        }
        return positions2;
    }

    /**
     * Clears positionIndex before the rounds so the positioner searches each route again from its
     * start.
     */
    public final void performLayout(List<Renderable> positions, Sink h, boolean invalid) {
        ((HazePositioner) adapter).positionIndex.clear();
        // A round runs the positioner, then label placement, then collision resolution; items with
        // both a pinpoint and a variant become valid.
        final int MAX_ITERATIONS = invalid ? 3 : 6;
        int loop;
        for (loop = 0; loop < MAX_ITERATIONS; loop++) {
            ((HazePositioner) adapter).layoutPositions(positions, invalid);
            Map<Renderable, Map<Corner, VisibilityInfo>> candidates = ((LabelPlacer) scene).placeLabels(positions, h);
            ((OcclusionResolver) collisionMap).resolve(candidates);
            for (Renderable position : positions) {
                if ((((HazeInstance) position).pinpoint != null) && (((HazeInstance) position).variant != null)) {
                    ((HazeInstance) position).state = PositionState.VALID_POSITION;
                }
            }
            boolean valid = true;
            for (Renderable position : positions) {
                if (((HazeInstance) position).state == PositionState.INVALID_POSITION) {
                    valid = false;
                    break;
                }
            }
            if (valid) {
                break;
            }
        }
        // loop is the index of the round that finished the layout, or the round limit if none did.
        // Stopping in the first round adds 1, while six rounds without success add 7.
        HazeStatistics.getInstance().findNewVariantsAndPinpointsCount += loop + 1;
    }
}
