/*
 * Picks one point on a route for each instance while keeping different instances off the same pair
 * of route points. On the first call for a route config key, calculatePinpoints builds a priority
 * queue of candidates. For each waypoint range it finds route crossings, bisects boundary segments
 * with adjustPinpoint to find polygon borders, and turns each span into a candidate through
 * createCandidate. Each call then releases the instance's earlier pin and polls that cached queue
 * until a candidate's point pair is free. addAll clears every map, so the next call rebuilds.
 */
package app.util;

import android.util.Log;
import android.util.Pair;
import android.util.TimingLogger;

import app.model2.HashWrapper;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.manager.Path2;
import app.manager.PathSource;
import app.render.HazeGrouper;
import app.render.HazeInstance;
import app.render.HazeQuad;
import app.render.LabelGroup;
import app.render.RenderLogger;
import app.ui.balloon.contract.Collapsible;
import app.ui.balloon.contract.Copyable;
import app.ui.balloon.contract.Handler2;
import app.ui.balloon.contract.Renderable;
import app.ui.balloon.contract.Sink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

public final class PinpointCalculator implements Collapsible {
    /**
     * Supplies the coin flip and the two random fractions kept in pinpointPairs.
     */
    public final RandomRange random;
    /**
     * Candidate queue per route config key, built once and then consumed, since every call polls
     * from it.
     */
    public final Map<HashWrapper, Queue<PinpointCandidate>> queuesByKey = new HashMap<HashWrapper, Queue<PinpointCandidate>>();
    /**
     * Point pairs claimed by pinned candidates, mapped to the owning key; a candidate whose pair
     * is already here is skipped.
     */
    public final Map<PointPair, HashWrapper> pinnedPoints = new HashMap<PointPair, HashWrapper>();
    /**
     * Priority of the candidate last pinned for a key, or 0 when the last call pinned nothing.
     */
    public final Map<HashWrapper, Integer> pinpointCounts = new HashMap<HashWrapper, Integer>();
    /**
     * The two fractions drawn for a key when its queue is built; addAll clears them together with
     * the queues.
     */
    public final Map<HashWrapper, Pair<Float, Float>> pinpointPairs = new HashMap<HashWrapper, Pair<Float, Float>>();

    public PinpointCalculator(RandomRange random) {
        this.random = random;
    }

    // Bisects along the segment until the step drops below 0.01, moving towards the polygon border.
    public final float adjustPinpoint(PathSource pathSource, int point1Index, float lastValue, float increment, boolean inverseLogic, Copyable copyable) {
        Path2 path = (Path2)pathSource;
        // lastValue is a distance along the path counted from point1Index.
        GeoPoint currentPoint = path.pointAtDistance(point1Index, lastValue);
        HazeQuad quad = (HazeQuad)copyable;
        boolean inPolygon = quad.containsPoint(currentPoint);
        // The step is halved before each move: forward when inside the quad xor inverseLogic,
        // backward otherwise, until it is under 0.01. Started at the middle of a 40-long segment
        // with step 20, the moves are 10, 5, 2.5 down to about 0.0098, eleven in all. They total
        // under 20, so the result stays inside the segment. With inverseLogic false this homes in
        // on where the path leaves the quad, with true on where it enters.
        return increment < 0.01f ? lastValue : adjustPinpoint(path, point1Index, inPolygon ^ inverseLogic ? lastValue + (increment /= 2.0f) : lastValue - (increment /= 2.0f), increment, inverseLogic, quad);
    }

    public final PinpointCandidate createCandidate(Renderable instance, int priority, IntRange anchor, PathSource pathSource, int poi1, float start, int poi2, float stop) {
        // Shorthand with forward false and fraction 0.5, the form every crossing candidate uses.
        return createCandidate(false, 0.5f, instance, priority, anchor, pathSource, poi1, start, poi2, stop);
    }

    public final PinpointCandidate createCandidate(boolean inverseLogic, float fraction, Renderable instance, int priority, IntRange anchor, PathSource pathSource, int poi1, float start, int poi2, float stop) {
        Path2 path = (Path2)pathSource;
        float totalStop = (path.sumRange(poi1, poi2) + stop) * fraction;
        float scaledStart = start * fraction;
        // score comes to fraction * (sumRange(poi1, poi2) + stop - start). With sum 100, start 10,
        // stop 20 and fraction 0.5 it is 60 - 5 = 55, and the point is taken 55 past poi1.
        float score = totalStop - scaledStart;
        IntRange pair = new IntRange(poi1, poi2);
        if (score < 0.0f) {
            // the point lies before poi1, so measure from the previous point
            int previousPoi = poi1 - 1;
            // With sum 4, start 10, stop 0 and fraction 0.5 the score is 2 - 5 = -3. If the range
            // from poi1 - 1 sums to 14, the new score is 14 - 10 + 5 = 9. The origin pair still
            // records poi1 and poi2.
            float previousScore = path.sumRange(previousPoi, poi2) - start + scaledStart;
            return new PinpointCandidate(instance, priority, previousScore, inverseLogic, path.pointAtDistance(previousPoi, previousScore), pair, start, stop, anchor);
        }

        return new PinpointCandidate(instance, priority, score, inverseLogic, path.pointAtDistance(poi1, score), pair, start, stop, anchor);
    }

    public Coordinate calculatePinpoints(HashMap<IntRange, List<HashWrapper>> wayPointsHashBacking, Renderable instance, Copyable copyable, Handler2 renderer) {
        HashWrapper hash = ((HazeInstance)instance).routeInfo.config;
        // Only the first call for a config key builds a queue; later calls reuse whatever is left
        // of it.
        if (!queuesByKey.containsKey(hash)) {
            TimingLogger timingLogger = new TimingLogger("TIMELOG2", "calculatePinpoints");
            HazeInstance hazeInstance = (HazeInstance)instance;
            HashWrapper key = hazeInstance.routeInfo.config;
            Queue<PinpointCandidate> queue = new PriorityQueue<PinpointCandidate>();
            List points = new ArrayList(((Path2)hazeInstance.routeInfo.source).points);
            Sink sink = hazeInstance.routeInfo.provider.locationSource;
            List<LabelGroup> labels = ((HazeGrouper)renderer).groupHazes(0, points, sink);
            timingLogger.addSplit("init");
            for (Map.Entry<IntRange, List<HashWrapper>> entry: wayPointsHashBacking.entrySet()) {
                IntRange waypoint = entry.getKey();
                int waypointStart = waypoint.start;
                int waypointEnd = waypoint.end;
                List intersections = new ArrayList();
                List<RouteCrossing> routeCrossings = ViewUtils.findRouteCrossings(instance, waypointStart, waypointStart, waypointEnd, intersections, copyable, labels);
                timingLogger.addSplit("get indices");
                // The number of hashes on the waypoint becomes the priority of every candidate
                // built from it.
                int numHazes = entry.getValue().size();
                for (RouteCrossing crossing: routeCrossings) {
                    CrossingType crossingType = crossing.crossing;
                    if (crossingType == null) {
                        continue;
                    }
                    // Cases differ in which crossing ends they use: 0 uses both beginning and
                    // ending, 1 only beginning, 2 only ending, and 3 neither, taking the whole
                    // waypoint span. Any other ordinal adds nothing.
                    switch (crossingType.ordinal()) {
                        case 0: {
                            IntRange startIndex = crossing.beginning;
                            IntRange endIndex = crossing.ending;
                            PathSource pathSource = hazeInstance.routeInfo.source;
                            Path2 route3 = (Path2)pathSource;
                            float fromB = route3.sumRange(startIndex.start, startIndex.end);
                            float offset2 = fromB / 2.0f;
                            // The result is measured from startIndex.start. Subtracting it from
                            // the segment length gives the distance back from startIndex.end,
                            // where the candidate starts: length 40 ending at 30 gives 10.
                            float offset1 = fromB - adjustPinpoint(route3, startIndex.start, offset2, offset2, true, copyable);
                            float endOffset = route3.sumRange(endIndex.start, endIndex.end) / 2.0f;
                            // The exit search already measures from endIndex.start, which is where
                            // the candidate's stop offset counts from, so no conversion is needed
                            // here.
                            float offset3 = adjustPinpoint(route3, endIndex.start, endOffset, endOffset, false, copyable);
                            queue.add(createCandidate(instance, numHazes, waypoint, route3, startIndex.end, offset1, endIndex.start, offset3));
                            break;
                        }

                        case 1: {
                            IntRange firstIndex = crossing.beginning;
                            PathSource pathSource = hazeInstance.routeInfo.source;
                            Path2 route3 = (Path2)pathSource;
                            float range = route3.sumRange(firstIndex.start, firstIndex.end);
                            float offset2 = range / 2.0f;
                            // Same entry search and conversion as case 0; the candidate then runs
                            // to the waypoint end with no stop offset.
                            float offset = range - adjustPinpoint(route3, firstIndex.start, offset2, offset2, true, copyable);
                            queue.add(createCandidate(instance, numHazes, waypoint, route3, firstIndex.end, offset, waypointEnd, 0.0f));
                            break;
                        }

                        case 2: {
                            IntRange secondIndex = crossing.ending;
                            PathSource pathSource = hazeInstance.routeInfo.source;
                            Path2 route3 = (Path2)pathSource;
                            float offset2 = route3.sumRange(secondIndex.start, secondIndex.end) / 2.0f;
                            float offset1 = adjustPinpoint(route3, secondIndex.start, offset2, offset2, false, copyable);
                            // Exit search as in case 0; the candidate begins at the waypoint start
                            // with no start offset.
                            queue.add(createCandidate(instance, numHazes, waypoint, route3, waypointStart, 0.0f, secondIndex.start, offset1));
                            break;
                        }

                        case 3: {
                            queue.add(createCandidate(instance, numHazes, waypoint, hazeInstance.routeInfo.source, waypointStart, 0.0f, waypointEnd, 0.0f));
                            break;
                        }

                        default: {
                            break;
                        }
                    }
                }
                timingLogger.addSplit("get middle point");
            }
            HashWrapper key1 = hazeInstance.routeInfo.config;
            // Head of the queue: lowest priority, then non-forward, then highest score. It seeds
            // two extra candidates.
            PinpointCandidate result = queue.peek();
            if (result != null) {
                Pair<Float, Float> startingOffsets;
                if (pinpointPairs.containsKey(key1)) {
                    startingOffsets = pinpointPairs.get(key1);
                } else {
                    // one offset in the upper range, the other in the lower one
                    boolean upperFirst = random.random.nextBoolean();
                    // A coin flip decides whether the first fraction comes from 0.7–0.9 and the
                    // second from 0.1–0.3, or the reverse.
                    float firstOffset = random.randomBetween(upperFirst ? 0.7f : 0.1f, upperFirst ? 0.9f : 0.3f);
                    float secondOffset = random.randomBetween(upperFirst ? 0.1f : 0.7f, upperFirst ? 0.3f : 0.9f);
                    startingOffsets = new Pair<Float, Float>(firstOffset, secondOffset);
                    pinpointPairs.put(key1, startingOffsets);
                }
                for (int i = 0; i < 2; ++i) {
                    float fraction = i == 0 ? startingOffsets.first : startingOffsets.second;
                    IntRange startingEdge = result.anchor;
                    PathSource pathSource = hazeInstance.routeInfo.source;
                    IntRange origin = result.origin;
                    // Both extras reuse the head's origin, offsets, anchor and priority and differ
                    // only in fraction. Being forward, they sort after every crossing candidate of
                    // equal priority, all of which are built with forward false.
                    queue.add(createCandidate(true, fraction, instance, result.priority, startingEdge, pathSource, origin.start, result.offsetA, origin.end, result.offsetB));
                }
            }
            queuesByKey.put(key, queue);
            boolean loggable = Log.isLoggable("TIMELOG2", Log.VERBOSE);
            timingLogger.addSplit("setting values");
            timingLogger.dumpToLog();
            String string = "is logable: " + loggable;
        }
        HashWrapper instanceKey = ((HazeInstance)instance).routeInfo.config;
        // Reset so the count stays 0 unless a candidate is pinned below.
        pinpointCounts.put(instanceKey, 0);
        // This instance's earlier pins are released first so they cannot block its own next pick.
        Iterator<Map.Entry<PointPair, HashWrapper>> iterator = pinnedPoints.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().equals(instanceKey)) {
                iterator.remove();
            }
        }
        PinpointCandidate event;
        while (true) {
            // An emptied queue yields null and is not rebuilt until addAll clears the cache.
            if (queuesByKey.get(instanceKey).isEmpty()) {
                event = null;
                break;
            }
            event = queuesByKey.get(instanceKey).poll();
            // A candidate with priority 0 or less is returned without being pinned, leaving the
            // count at 0.
            if (event.priority <= 0) {
                break;
            }
            // A pair already claimed drops the candidate, which has been polled and is gone from
            // the queue for good.
            boolean pairFree = true;
            Iterator<Map.Entry<PointPair, HashWrapper>> iterator2 = pinnedPoints.entrySet().iterator();
            while (iterator2.hasNext()) {
                if (iterator2.next().getKey().equals(event.pair)) {
                    pairFree = false;
                    break;
                }
            }
            if (pairFree) {
                pinpointCounts.put(instanceKey, event.priority);
                pinnedPoints.put(event.pair, instanceKey);
                break;
            }
        }
        if (event != null) {
            boolean bl = event.forward;
        }
        if (event != null) {
            int n = event.priority;
        }
        RenderLogger.warmUp();
        // The chosen point, or null when the queue ran out.
        return event != null ? event.point : null;
    }

    public int getPinpointCount(Renderable instance) {
        HashWrapper key = ((HazeInstance)instance).routeInfo.config;
        // Count left by the last calculatePinpoints for this instance, or 0 if it never ran.
        return this.pinpointCounts.containsKey(key) ? this.pinpointCounts.get(key).intValue() : 0;
    }

    @Override
    public void addAll(List<Renderable> hazes) {
        // The list is not read; clearing all four maps makes the next calculatePinpoints rebuild
        // queues and draw new fractions.
        pinpointCounts.clear();
        pinnedPoints.clear();
        queuesByKey.clear();
        pinpointPairs.clear();
    }

    /**
     * Queue entry that also keeps origin, both offsets and anchor, so an equal candidate can be
     * rebuilt with another fraction.
     */
    public static class PinpointCandidate
            implements Comparable {
        public final int priority;
        public final float offsetA;
        public final float offsetB;
        public final float score;
        public final boolean forward;
        public final Coordinate point;
        public final IntRange origin;
        public final IntRange anchor;
        public final PointPair pair;

        @Override
        public int compareTo(Object other) {
            PinpointCandidate otherCandidate = (PinpointCandidate)other;
            if (this.priority < otherCandidate.priority) {
                return -1;
            }
            if (this.priority > otherCandidate.priority) {
                return 1;
            }
            if (!this.forward && otherCandidate.forward) {
                return -1;
            }
            if (this.forward && !otherCandidate.forward) {
                return 1;
            }
            // Never returns 0: at equal priority and direction a higher score sorts first, and
            // equal scores count as greater.
            return this.score > otherCandidate.score ? -1 : 1;
        }

        public PinpointCandidate(Renderable instance, int priority, float score, boolean forward, Coordinate point, IntRange origin, float offsetA, float offsetB, IntRange anchor) {
            this.priority = priority;
            this.score = score;
            this.forward = forward;
            this.point = point;
            this.origin = origin;
            this.offsetA = offsetA;
            this.offsetB = offsetB;
            this.anchor = anchor;
            List<GeoPoint> points = ((Path2)((HazeInstance)instance).routeInfo.source).points;
            // Every candidate from one waypoint shares its anchor and so its pair, so pinning one
            // blocks all the others for other instances.
            PointPair pointPair = new PointPair(points.get(anchor.start), points.get(anchor.end));
            this.pair = pointPair;
        }
    }


    /**
     * Ordered pair of route points, used as the key of pinnedPoints.
     */
    public static class PointPair {
        public final Coordinate first;
        public final Coordinate second;

        @Override
        public boolean equals(Object other) {
            if (!other.getClass().equals(PointPair.class)) {
                return false;
            }
            if (this == other) {
                return true;
            }
            PointPair pointPair = (PointPair)other;
            if (!(this.first.equals(pointPair.first) && this.second.equals(pointPair.second))) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The two hashes are summed before multiplying, so (a, b) and (b, a) share a hash, but
            // equals compares in order and keeps them apart.
            int n = this.first.hashCode();
            return 31 * (n + this.second.hashCode());
        }

        @Override
        public String toString() {
            return this.first.toString() + " -_-_-_- " + this.second.toString();
        }

        public PointPair(Coordinate first, Coordinate second) {
            this.first = first;
            this.second = second;
        }
    }
}
