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

/**
 * Turns sampled track segments, grouped by name, into label rules. Groups are ranked by total
 * segment length, and each group contributes its longest segments that are not well below the mean
 * length.
 */
public class ClusterBuilder {
    public static class Pair2 implements Comparable {
        public final double distance;

        public final Coordinate point;

        /**
         * Only compares against another Pair2; any other type fails the cast.
         */
        @Override
        public int compareTo(Object $that) {
            // The arguments are swapped, so sorting puts the longest segment first.
            return Double.compare(((app.map.overlay.ClusterBuilder.Pair2)$that).distance, distance);
        }

        /**
         * The label point lies at fraction k between the two ends; distance is the full segment
         * length.
         */
        public Pair2(Coordinate $start, Coordinate $end, float $k) {
            point = GeoMath.interpolate($start, $end, $k);
            distance = GeoMath.distance($start, $end);
        }

    }

    /**
     * Mean and standard deviation of segment lengths taken over all groups.
     */
    public static class Stats {
        public final double mean;

        public final double deviation;

        public Stats(double $mean1, double $deviation1) {
            mean = $mean1;
            deviation = $deviation1;
        }

    }

    public static class Group {
        /**
         * -1 means not yet counted, and NaN means not yet summed. Both are filled on first use and
         * kept, so points or pairs added later do not change them.
         */
        public int segmentCount = -1;

        public double cachedTotal = Double.NaN;

        public final List<Point2> points;

        public final String name;

        public float importance;

        public double getTotal() {
            if (Double.isNaN(cachedTotal)) {
                Iterator $iterator = points.iterator();
                double $total = 0.0;
                while ($iterator.hasNext()) {
                    app.map.overlay.ClusterBuilder.Point2 $node = (app.map.overlay.ClusterBuilder.Point2)$iterator.next();
                    $total += $node.getTotal();
                }
                cachedTotal = $total;
            }
            return cachedTotal;
        }

        public Group(String $name) {
            name = $name;
            points = new ArrayList();
        }

        /**
         * Keeps segments longer than mean minus a third of the deviation. For mean 100 and
         * deviation 30, only lengths over 90 pass; null stats keep everything. The result is
         * sorted longest first and capped at limit, which must not be negative.
         */
        public List<Pair2> select(int $limit, Stats $stats) {
            LinkedList $input = new LinkedList();
            Iterator $iterator = points.iterator();
            while ($iterator.hasNext()) {
                app.map.overlay.ClusterBuilder.Point2 $point = (app.map.overlay.ClusterBuilder.Point2)$iterator.next();
                Collection $list = Collections.unmodifiableList($point.pairs);
                Iterator $iterator1 = $list.iterator();
                while ($iterator1.hasNext()) {
                    app.map.overlay.ClusterBuilder.Pair2 $candidate = (app.map.overlay.ClusterBuilder.Pair2)$iterator1.next();
                    if ($stats == null || $stats.mean - $candidate.distance < $stats.deviation / 3.0) {
                        $input.add($candidate);
                    }
                }
            }
            ArrayList $copy = new ArrayList($input);
            Collections.sort($copy);
            return $copy.subList(0, Math.min($limit, $copy.size()));
        }

    }

    /**
     * One sampled track. last is the previous coordinate, and weight is the fraction used to place
     * the label point on each new pair.
     */
    public static class Point2 implements Marker {
        public double cachedTotal = Double.NaN;

        public final int index;

        public Coordinate last;

        public final float weight;

        public List<Pair2> pairs = new ArrayList();

        public double getTotal() {
            if (Double.isNaN(cachedTotal)) {
                double $sum = 0.0;
                Iterator $iterator = pairs.iterator();
                while ($iterator.hasNext()) {
                    app.map.overlay.ClusterBuilder.Pair2 $line = (app.map.overlay.ClusterBuilder.Pair2)$iterator.next();
                    $sum += $line.distance;
                }
                cachedTotal = $sum;
            }
            return cachedTotal;
        }

        public Point2(int $value, float $k) {
            index = $value;
            weight = $k;
        }

    }

    public final Map<String, Group> clusters = new HashMap();

    /**
     * Creates the group on the first use of its name. Every call adds a new point, even when the
     * index repeats.
     */
    public Marker addCluster(String $group, int $index, float $weight) {
        app.map.overlay.ClusterBuilder.Group $node = (app.map.overlay.ClusterBuilder.Group)clusters.get($group);
        if ($node == null) {
            $node = new Group($group);
            clusters.put($group, $node);
        }
        app.map.overlay.ClusterBuilder.Point2 $result = new Point2($index, $weight);
        $node.points.add($result);
        return $result;
    }

    /**
     * group caps the total number of labels, part caps the labels taken from each group, and
     * multiplier is passed to every label.
     */
    public Collection<LabelGroupRule> buildClusters(int $group, int $part, int $multiplier) {
        int $count = 0;
        double $sum = 0.0;
        Iterator $selected = clusters.values().iterator();
        while ($selected.hasNext()) {
            app.map.overlay.ClusterBuilder.Group $boundaries = (app.map.overlay.ClusterBuilder.Group)$selected.next();
            $sum += $boundaries.getTotal();
            if ($boundaries.segmentCount < 0) {
                int $path = 0;
                Iterator $iterator = $boundaries.points.iterator();
                while ($iterator.hasNext()) {
                    app.map.overlay.ClusterBuilder.Point2 $node = (app.map.overlay.ClusterBuilder.Point2)$iterator.next();
                    $path += $node.pairs.size();
                }
                $boundaries.segmentCount = $path;
            }
            $count += $boundaries.segmentCount;
        }
        // Floored at 1 so that having no segments gives mean 0 and avoids dividing by zero. For
        // example, a sum of 500 over 4 segments gives a mean of 125.
        double $regularization = Math.max(1, $count);
        double $mean = $sum / $regularization;
        double $deviation = 0.0;
        Iterator $it = clusters.values().iterator();
        while ($it.hasNext()) {
            app.map.overlay.ClusterBuilder.Group $path = (app.map.overlay.ClusterBuilder.Group)$it.next();
            double $error = 0.0;
            Iterator $iterator = $path.points.iterator();
            while ($iterator.hasNext()) {
                app.map.overlay.ClusterBuilder.Point2 $set = (app.map.overlay.ClusterBuilder.Point2)$iterator.next();
                double $ssq = 0.0;
                Iterator $iterator1 = $set.pairs.iterator();
                while ($iterator1.hasNext()) {
                    app.map.overlay.ClusterBuilder.Pair2 $pair = (app.map.overlay.ClusterBuilder.Pair2)$iterator1.next();
                    double $d = $mean - $pair.distance;
                    $ssq += $d * $d;
                }
                $error += $ssq;
            }
            $deviation += $error;
        }
        // Population deviation: squared differences over all segments, divided by the same count
        // as the mean.
        double $stdev = Math.sqrt($deviation / $regularization);
        Stats $stats = new Stats($mean, $stdev);
        // group is also the initial capacity, so a negative value throws.
        ArrayList $label = new ArrayList($group);
        // groups with the largest total distance come first
        TreeMap $result = new TreeMap(Collections.reverseOrder());
        Iterator $iterator2 = clusters.values().iterator();
        while ($iterator2.hasNext()) {
            Group $iterator21 = (Group)$iterator2.next();
            double $iterator3 = $iterator21.getTotal();
            double $weighted = 0.0;
            Iterator $path = $iterator21.points.iterator();
            while ($path.hasNext()) {
                app.map.overlay.ClusterBuilder.Point2 $iterator4 = (app.map.overlay.ClusterBuilder.Point2)$path.next();
                // Length-weighted average of point indexes. If a group's total is 0, the result is
                // NaN; (int) then turns that into 0, so importance becomes 0.5.
                $weighted += $iterator4.getTotal() * $iterator4.index / $iterator3;
            }
            // Rounded average 0 gives 0.5, 1 gives 0.7, 2 gives 0.9, and 3 or more is capped at
            // 1.0.
            $iterator21.importance = (float)Math.min(0.5 + 0.2 * (int)($weighted + 0.5), 1.0);
            // Groups with equal totals share one bucket, ordered as the HashMap iterates them.
            Object $k$iv = Double.valueOf($iterator3);
            List $bucket = (List)$result.get($k$iv);
            if ($bucket == null) {
                $bucket = new ArrayList();
                $result.put($k$iv, $bucket);
            }
            $bucket.add($iterator21);
        }
        Iterator $iterator5 = $result.values().iterator();
        while ($iterator5.hasNext()) {
            Collection $bucket = (Collection)$iterator5.next();
            Iterator $iterator6 = $bucket.iterator();
            while ($iterator6.hasNext()) {
                app.map.overlay.ClusterBuilder.Group $iterator22 = (app.map.overlay.ClusterBuilder.Group)$iterator6.next();
                List $it1 = $iterator22.select($part, $stats);
                Iterator $iterator7 = $it1.iterator();
                while ($iterator7.hasNext()) {
                    app.map.overlay.ClusterBuilder.Pair2 $iterator23 = (app.map.overlay.ClusterBuilder.Pair2)$iterator7.next();
                    $label.add(new WeightedLabel($iterator23.point, $multiplier, $iterator22.name, $iterator22.importance));
                    // With group 0 this never matches, so every selected label is returned.
                    if ($label.size() == $group) {
                        return $label;
                    }
                }
            }
        }
        return $label;
    }

}
