/*
 * Collects named groups of route points and turns them into weighted labels; each point gathers
 * distance pairs between consecutive coordinates. PolylineBuilder.appendSegments feeds pairs into
 * the Point2 markers that addCluster hands out, so points must be added and fed before
 * buildClusters runs. buildClusters first derives the mean and standard deviation of every pair
 * distance across all groups. It then ranks groups by total distance, gives each an importance,
 * and asks each group in turn for its longest pairs that pass the deviation test. Totals and
 * segment counts are cached on first use, so pairs added afterwards are not reflected.
 */
package app.map.overlay;

import app.util.GeoMath;
import app.geo2.Coordinate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ClusterBuilder {
    /**
     * Holds one step between two coordinates: its distance from GeoMath.distance, and a point that
     * GeoMath.interpolate derives from start, end and the fraction k.
     */
    public static class Pair2 implements Comparable {
        public final double distance;

        public final Coordinate point;

        @Override
        public int compareTo(Object that) {
            // The arguments are swapped, so sorting puts the longest distance first: distances 5
            // and 9 sort as 9, 5.
            return Double.compare(((app.map.overlay.ClusterBuilder.Pair2)that).distance, distance);
        }

        public Pair2(Coordinate start, Coordinate end, float k) {
            point = GeoMath.interpolate(start, end, k);
            distance = GeoMath.distance(start, end);
        }

    }

    /**
     * Mean and standard deviation of pair distances, which Group.select uses to drop short pairs.
     */
    public static class Stats {
        public final double mean;

        public final double deviation;

        public Stats(double meanLength, double lengthDeviation) {
            mean = meanLength;
            deviation = lengthDeviation;
        }

    }

    public static class Group {
        /**
         * A value of -1 means not yet counted; buildClusters fills it with the group's pair count
         * on first use.
         */
        public int segmentCount = -1;

        public double cachedTotal = Double.NaN;

        public final List<Point2> points;

        public final String name;

        /**
         * Set by buildClusters to 0.5 plus 0.2 per rounded weighted index, capped at 1.0.
         */
        public float importance;

        /**
         * Sums each point's total on the first call and caches it, with NaN marking not computed;
         * a group with no points yields and caches 0.0.
         */
        public double getTotal() {
            if (Double.isNaN(cachedTotal)) {
                Iterator iterator = points.iterator();
                double total = 0.0;
                while (iterator.hasNext()) {
                    app.map.overlay.ClusterBuilder.Point2 point = (app.map.overlay.ClusterBuilder.Point2)iterator.next();
                    total += point.getTotal();
                }
                cachedTotal = total;
            }
            return cachedTotal;
        }

        public Group(String groupName) {
            name = groupName;
            points = new ArrayList();
        }

        /**
         * Gathers every pair of every point and keeps those that pass the stats test. It sorts
         * them longest first and returns at most limit of them as a view of the sorted list; a
         * negative limit makes subList throw.
         */
        public List<Pair2> select(int limit, Stats stats) {
            LinkedList kept = new LinkedList();
            Iterator iterator = points.iterator();
            while (iterator.hasNext()) {
                app.map.overlay.ClusterBuilder.Point2 point = (app.map.overlay.ClusterBuilder.Point2)iterator.next();
                Collection pairs = Collections.unmodifiableList(point.pairs);
                Iterator pairIterator = pairs.iterator();
                while (pairIterator.hasNext()) {
                    app.map.overlay.ClusterBuilder.Pair2 candidate = (app.map.overlay.ClusterBuilder.Pair2)pairIterator.next();
                    // Keeps a pair when its distance exceeds mean minus deviation/3. With mean 100
                    // and deviation 30, a pair of 95 passes and one of 85 is dropped; null stats
                    // keep every pair.
                    if (stats == null || stats.mean - candidate.distance < stats.deviation / 3.0) {
                        kept.add(candidate);
                    }
                }
            }
            ArrayList sorted = new ArrayList(kept);
            Collections.sort(sorted);
            return sorted.subList(0, Math.min(limit, sorted.size()));
        }

    }

    /**
     * One labelled route member. index weights it in the group's importance, weight is the
     * fraction passed to each Pair2, and last is the previous coordinate that appendSegments saw.
     */
    public static class Point2 implements Marker {
        public double cachedTotal = Double.NaN;

        public final int index;

        public Coordinate last;

        public final float weight;

        public List<Pair2> pairs = new ArrayList();

        /**
         * Sum of pair distances, cached after the first call in the same NaN-marked way as
         * Group.getTotal.
         */
        public double getTotal() {
            if (Double.isNaN(cachedTotal)) {
                double sum = 0.0;
                Iterator iterator = pairs.iterator();
                while (iterator.hasNext()) {
                    app.map.overlay.ClusterBuilder.Pair2 pair = (app.map.overlay.ClusterBuilder.Pair2)iterator.next();
                    sum += pair.distance;
                }
                cachedTotal = sum;
            }
            return cachedTotal;
        }

        public Point2(int pointIndex, float fraction) {
            index = pointIndex;
            weight = fraction;
        }

    }

    /**
     * Groups keyed by name; HashMap iteration order decides the order of groups with equal totals
     * in buildClusters.
     */
    public final Map<String, Group> clusters = new HashMap();

    /**
     * Reuses the group for name or creates it, and always appends a fresh Point2, so repeating an
     * index adds a second point rather than merging.
     */
    public Marker addCluster(String name, int index, float weight) {
        app.map.overlay.ClusterBuilder.Group group = clusters.get(name);
        if (group == null) {
            group = new Group(name);
            clusters.put(name, group);
        }
        app.map.overlay.ClusterBuilder.Point2 point = new Point2(index, weight);
        group.points.add(point);
        return point;
    }

    /**
     * maxLabels caps the total number of labels, perGroup caps the labels taken from each group,
     * and multiplier is passed to every label.
     */
    public Collection<LabelGroupRule> buildClusters(int maxLabels, int perGroup, int multiplier) {
        // First pass: total distance over all groups, plus the number of pairs, counted once per
        // group and cached in segmentCount.
        int segmentTotal = 0;
        double lengthTotal = 0.0;
        Iterator totalIterator = clusters.values().iterator();
        while (totalIterator.hasNext()) {
            app.map.overlay.ClusterBuilder.Group group = (app.map.overlay.ClusterBuilder.Group)totalIterator.next();
            lengthTotal += group.getTotal();
            if (group.segmentCount < 0) {
                int pairCount = 0;
                Iterator pointIterator = group.points.iterator();
                while (pointIterator.hasNext()) {
                    app.map.overlay.ClusterBuilder.Point2 point = (app.map.overlay.ClusterBuilder.Point2)pointIterator.next();
                    pairCount += point.pairs.size();
                }
                group.segmentCount = pairCount;
            }
            segmentTotal += group.segmentCount;
        }
        // The max with 1 keeps an empty builder from dividing by zero, so mean and stdev both come
        // out 0.
        double divisor = Math.max(1, segmentTotal);
        double mean = lengthTotal / divisor;
        double squareSum = 0.0;
        // Second pass: population variance, that is the squared difference from the mean summed
        // over every pair and divided by the same pair count. Distances 2 and 4 give mean 3,
        // squares 1 + 1, variance 1 and stdev 1.
        Iterator deviationIterator = clusters.values().iterator();
        while (deviationIterator.hasNext()) {
            app.map.overlay.ClusterBuilder.Group group = (app.map.overlay.ClusterBuilder.Group)deviationIterator.next();
            double groupSquares = 0.0;
            Iterator pointIterator = group.points.iterator();
            while (pointIterator.hasNext()) {
                app.map.overlay.ClusterBuilder.Point2 point = (app.map.overlay.ClusterBuilder.Point2)pointIterator.next();
                double pointSquares = 0.0;
                Iterator pairIterator = point.pairs.iterator();
                while (pairIterator.hasNext()) {
                    app.map.overlay.ClusterBuilder.Pair2 pair = (app.map.overlay.ClusterBuilder.Pair2)pairIterator.next();
                    double difference = mean - pair.distance;
                    pointSquares += difference * difference;
                }
                groupSquares += pointSquares;
            }
            squareSum += groupSquares;
        }
        double stdev = Math.sqrt(squareSum / divisor);
        Stats stats = new Stats(mean, stdev);
        // maxLabels is also the initial capacity, so a negative value throws.
        ArrayList labels = new ArrayList(maxLabels);
        // groups with the largest total distance come first
        TreeMap groupsByTotal = new TreeMap(Collections.reverseOrder());
        Iterator rankingIterator = clusters.values().iterator();
        while (rankingIterator.hasNext()) {
            Group group = (Group)rankingIterator.next();
            double total = group.getTotal();
            // weighted is the distance-weighted mean of point indexes: totals 30 and 10 with
            // indexes 1 and 3 give 30·1/40 + 10·3/40 = 1.5.
            double weighted = 0.0;
            Iterator pointIterator = group.points.iterator();
            while (pointIterator.hasNext()) {
                app.map.overlay.ClusterBuilder.Point2 point = (app.map.overlay.ClusterBuilder.Point2)pointIterator.next();
                weighted += point.getTotal() * point.index / total;
            }
            // A weighted value of 1.5 rounds to 2 and gives 0.9, while 3 gives 1.1, capped at 1.0.
            // A group whose total is 0 but has points gets NaN, which the int cast turns into 0,
            // so its importance is 0.5.
            group.importance = (float)Math.min(0.5 + 0.2 * (int)(weighted + 0.5), 1.0);
            // Groups with equal totals share one bucket, so none is lost from the TreeMap.
            Object key = Double.valueOf(total);
            List bucket = (List)groupsByTotal.get(key);
            if (bucket == null) {
                bucket = new ArrayList();
                groupsByTotal.put(key, bucket);
            }
            bucket.add(group);
        }
        Iterator bucketIterator = groupsByTotal.values().iterator();
        while (bucketIterator.hasNext()) {
            Collection bucket = (Collection)bucketIterator.next();
            Iterator groupIterator = bucket.iterator();
            while (groupIterator.hasNext()) {
                app.map.overlay.ClusterBuilder.Group group = (app.map.overlay.ClusterBuilder.Group)groupIterator.next();
                // Each group contributes at most perGroup labels, longest first, with groups
                // visited in order of descending total.
                List selected = group.select(perGroup, stats);
                Iterator pairIterator = selected.iterator();
                while (pairIterator.hasNext()) {
                    app.map.overlay.ClusterBuilder.Pair2 pair = (app.map.overlay.ClusterBuilder.Pair2)pairIterator.next();
                    labels.add(new WeightedLabel(pair.point, multiplier, group.name, group.importance));
                    // With maxLabels 0 this never matches, so every selected label is returned.
                    if (labels.size() == maxLabels) {
                        return labels;
                    }
                }
            }
        }
        return labels;
    }

}
