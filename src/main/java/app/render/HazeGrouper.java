/*
 * Groups, by integer index, the points that the sweepState visitor collects from the route for
 * each of the four sides of the camera quad, and then decides which groups need a label.
 * groupByEdges runs the shared visitor once per side and merges each run's pointsByIndex into one
 * map sorted by index. It then orders the first two points of each group by their distance from
 * the position at that index. groupHazes turns each entry into a LabelGroup in ascending index
 * order. shape must be a HazeQuad assigned beforehand, and every index produced must be valid in
 * positions.
 */
package app.render;

import app.geo2.Coordinate;
import app.ui.balloon.contract.Copyable;
import app.ui.balloon.contract.Handler2;
import app.ui.balloon.contract.Measurable;
import app.ui.balloon.contract.Observer;
import app.ui.balloon.contract.Sink;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HazeGrouper implements Handler2 {
    public Copyable shape;
    public final LabelCollector sweepState;
    public final Observer metric;
    public final Measurable visitor;

    public HazeGrouper(Measurable boundsVisitor, LabelCollector intersectionVisitor, Observer distanceCalculator) {
        this.visitor = boundsVisitor;
        this.sweepState = intersectionVisitor;
        this.metric = distanceCalculator;
    }

    public List<LabelGroup> groupHazes(int hazeId, List<Coordinate> positions, Sink route) {
        List<LabelGroup> result = new ArrayList();
        for (Map.Entry<Integer, List<Coordinate>> haze : groupByEdges(hazeId, positions, route).entrySet()) {
            int index = haze.getKey().intValue();
            List<Coordinate> hazes = (List) haze.getValue();
            result.add(new LabelGroup(index, hazes, needsLabel(positions, index, hazes)));
        }
        return result;
    }

    public final TreeMap<Integer, List<Coordinate>> groupByEdges(int hazeId, List<Coordinate> positions, Sink route) {
        TreeMap<Integer, List<Coordinate>> result = new TreeMap();
        collectSide(result, ((HazeQuad) this.shape).sideDA, hazeId, route);
        collectSide(result, ((HazeQuad) this.shape).sideCD, hazeId, route);
        collectSide(result, ((HazeQuad) this.shape).sideBC, hazeId, route);
        collectSide(result, ((HazeQuad) this.shape).sideAB, hazeId, route);
        for (Map.Entry<Integer, List<Coordinate>> entry : result.entrySet()) {
            int i = entry.getKey().intValue();
            List<Coordinate> hazesPos = (List) entry.getValue();
            if (hazesPos.size() > 1) {
                Coordinate hazePos = positions.get(i);
                Coordinate a = hazesPos.get(0);
                Coordinate b = hazesPos.get(1);
                // Only the first two points are compared, and they are swapped only when the first
                // is strictly farther. Example: distances 5 and 2 turn [p, q] into [q, p]; a tie
                // keeps the order; a third point stays where it is.
                if (((DistanceAdapter) this.metric).distance(hazePos, a) > ((DistanceAdapter) this.metric).distance(hazePos, b)) {
                    hazesPos.set(0, b);
                    hazesPos.set(1, a);
                }
            }
        }
        return result;
    }

    public final boolean needsLabel(List<Coordinate> positions, int index, List<Coordinate> hazePositions) {
        Coordinate position = positions.get(index);
        boolean isCenter = ((HazeQuad) this.shape).containsPoint(position);
        // A position inside the quad, or a group with at least two points, needs a label; a single
        // point whose position lies outside the quad does not.
        if (isCenter || hazePositions.size() > 1) {
            return true;
        }
        return false;
    }

    public final void collectSide(TreeMap<Integer, List<Coordinate>> result, Pair2<Coordinate> edge, int exceptId, Sink route) {
        LabelCollector sweepState = this.sweepState;
        sweepState.filter = this.visitor;
        sweepState.context = edge;
        sweepState.startIndex = exceptId;
        // sweepState is shared by all four sides, so its settings are overwritten and its results
        // cleared before each traversal, and the results are copied out before the next side runs.
        sweepState.pointsByIndex.clear();
        ((PolygonalChainHierarchy) route).finish(this.sweepState);
        for (Map.Entry<Integer, Coordinate> side : this.sweepState.pointsByIndex.entrySet()) {
            // Points for one index build up across sides in the order DA, CD, BC, AB, and that is
            // the order the distance check later sees.
            List<Coordinate> hazePositions = (List) result.get(side.getKey());
            if (hazePositions == null) {
                hazePositions = new ArrayList();
            }
            hazePositions.add(side.getValue());
            result.put(side.getKey(), hazePositions);
        }
    }
}
