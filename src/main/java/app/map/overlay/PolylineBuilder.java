/*
 * Turns runs of indexed anchor points into offset segments and adjusts the corners where segments
 * meet. appendSegments walks the anchors, feeds distance pairs into optional cluster markers, and
 * hands each consecutive pair to the subclass through addSegment with offsets, angles and a width.
 * smoothJoins moves the corner points of joints around a shared pivot, using intersectSegments to
 * find where neighbouring edges cross.
 */
package app.map.overlay;

import app.util.GeoMath;
import app.geo2.Coordinate;
import g.a.tf.model.binary.ColorCategory;
import g.a.tf.model.binary.ColorRange;
import g.a.tf.model.binary.TileIdentifier;

import java.util.Collections;
import java.util.List;

public abstract class PolylineBuilder {
    /**
     * Called once per emitted segment; index is the segmentIndex passed to appendSegments.
     */
    public abstract void addSegment(TileIdentifier tile, Segment segment, int index);

    /**
     * Lists with fewer than two joints are left unchanged. The list is sorted in place, and the
     * scratch arrays are reused on every iteration.
     */
    public void smoothJoins(AnchorPoint pivot, List<Segment.Joint> joints) {
        float[] currentCut = new float[2];
        float[] previousCut = new float[2];
        float[] crossing = new float[2];
        if (joints.size() > 1) {
            // joints are visited in angular order, the first one paired with the last
            Collections.sort(joints);
            Segment.Joint previous = null;
            for (Segment.Joint current : joints) {
                double delta;
                // For the first joint, the last one stands in as previous and 2π is added, so the
                // wrap-around step stays positive: previous at 6.0 rad and current at 0.5 gives
                // about 0.78.
                if (previous == null) {
                    previous = joints.get(joints.size() - 1);
                    delta = 6.283185307179586;
                } else {
                    delta = 0.0;
                }
                delta = delta + current.angle - previous.angle;
                // For a gap wider than π, both joints take the midpoint of previous.left and
                // current.right as their join point, and only previous is marked round.
                if (delta > 3.141592653589793) {
                    Point2D previousLeft = previous.left;
                    Point2D currentRight = current.right;
                    previous.joinPoint = current.joinPoint = new Point2D((previousLeft.x + currentRight.x) / 2.0F, (previousLeft.y + currentRight.y) / 2.0F);
                    previous.roundJoin = true;
                    current.roundJoin = false;
                } else if (delta > 0.0) {
                    Segment.Joint previousOpposite = previous.opposite();
                    Segment.Joint currentOpposite = current.opposite();
                    Boolean crossed = intersectSegments(previous.left, previousOpposite.right, current.right, currentOpposite.left, crossing);
                    if (crossed != null && crossed.booleanValue()) {
                        previous.left = current.right = new Point2D(crossing[1], crossing[0]);
                    } else {
                        // Otherwise each edge is clipped on its own against the line from the
                        // pivot to the other joint's opposite vertex, and only a crossing inside
                        // both segments is applied.
                        Boolean previousClipped = intersectSegments(pivot, currentOpposite.vertex, previous.left, previousOpposite.right, previousCut);
                        Boolean currentClipped = intersectSegments(pivot, previousOpposite.vertex, current.right, currentOpposite.left, currentCut);
                        if (previousClipped != null && previousClipped.booleanValue()) {
                            previous.left = new Point2D(previousCut[1], previousCut[0]);
                        }
                        if (currentClipped != null && currentClipped.booleanValue()) {
                            current.right = new Point2D(currentCut[1], currentCut[0]);
                        }
                    }
                }
                previous = current;
            }
        }
    }

    /**
     * Emits one segment per consecutive pair of anchors. The first anchor uses anchorIndex and later
     * ones use laterAnchorIndex. offsetMeters scales the offsets. Each non-null marker also gets a
     * Pair2 for every step after its last coordinate.
     */
    public final void appendSegments(TileIdentifier tile, Iterable<IndexedPoint> anchors, ColorCategory edge, ColorRange cap, ColorRange category, int anchorIndex, int laterAnchorIndex, double offsetMeters, Marker numberMarker, Marker nameMarker, byte flags, int segmentIndex) {
        double originLatitude = tile.getLatitude();
        double originLongitude = tile.getLongitude();
        double previousLongitude = 0.0;
        double previousLatitude = 0.0;
        double previousScale = 0.0;
        int previousIndex = 0;
        AnchorPoint previousPoint = null;
        for (IndexedPoint indexedPoint : anchors) {
            int pointIndex = indexedPoint.getIndex();
            Coordinate coordinate = indexedPoint.getLocation();
            double latitude = coordinate.getLatitude();
            double longitude = coordinate.getLongitude();
            // Marker state outlives this call: each marker links the last coordinate it saw, even
            // one from an earlier call, to this one. If the same Point2 is passed as both markers,
            // the second block finds last equal to coordinate and adds a zero-length pair.
            if (nameMarker != null) {
                ClusterBuilder.Point2 collector = (ClusterBuilder.Point2)nameMarker;
                Coordinate lastCoordinate = collector.last;
                if (lastCoordinate != null) {
                    collector.pairs.add(new ClusterBuilder.Pair2(lastCoordinate, coordinate, collector.weight));
                }
                collector.last = coordinate;
            }
            if (numberMarker != null) {
                ClusterBuilder.Point2 collector = (ClusterBuilder.Point2)numberMarker;
                Coordinate lastCoordinate = collector.last;
                if (lastCoordinate != null) {
                    collector.pairs.add(new ClusterBuilder.Pair2(lastCoordinate, coordinate, collector.weight));
                }
                collector.last = coordinate;
            }
            // Anchor position relative to the tile origin, latitude difference first, with the
            // anchor index in force for this position.
            AnchorPoint anchor = new AnchorPoint((float)(latitude - originLatitude), (float)(longitude - originLongitude), anchorIndex);
            // Meters per degree of longitude at this latitude. It is kept as previousScale, so a
            // segment converts its start side with the start latitude and its end side with the
            // end latitude.
            double scale = GeoMath.kmPerLonDegree(latitude) * 1000.0;
            // The first anchor only seeds the previous state, so n anchors emit n−1 segments and
            // fewer than two emit none.
            if (previousPoint != null) {
                // offsets in meters, with 111063.5883412729 meters per degree of latitude
                double dLongitude = longitude - previousLongitude;
                double dy = (latitude - previousLatitude) * 111063.5883412729;
                // The Next values describe the same step seen from its end: negated, with dx using
                // this point's scale. Since the angles come from atan2, a step due north gives π/2
                // at the start and −π/2 at the end.
                double dyNext = -dy;
                double dx = dLongitude * previousScale;
                double dxNext = -dLongitude * scale;
                // hypot and hypotNext are the step lengths in meters at each end; with 50 and 52
                // and offsetMeters 5, the width is 52 / 10 = 5.2.
                double hypot = Math.hypot(dx, dy);
                double hypotNext = Math.hypot(dxNext, dyNext);
                // Dividing by 2·offsetMeters means an offsetMeters of 0 gives an infinite width.
                double width = Math.max(hypot, hypotNext) / (2.0 * offsetMeters);
                // Each offset has length offsetMeters in meters, converted back to degrees. For dx
                // 30, dy 40 (hypot 50) and offsetMeters 5, the terms are 3 m / 111063.59 and 4 m /
                // previousScale. Equal consecutive points give 0/0, which is NaN.
                addSegment(tile, new Segment(previousPoint, anchor, (float)(offsetMeters * dx / (hypot * 111063.5883412729)), (float)(offsetMeters * dy / (previousScale * hypot)), (float)(offsetMeters * dxNext / (111063.5883412729 * hypotNext)), (float)(offsetMeters * dyNext / (hypotNext * scale)), (float)Math.atan2(dy, dx), (float)Math.atan2(dyNext, dxNext), (float)width, edge, cap, category, flags, previousIndex, pointIndex), segmentIndex);
            }
            // From here on every anchor uses laterAnchorIndex, and this point's index becomes the
            // start index of the next segment.
            anchorIndex = laterAnchorIndex;
            previousIndex = pointIndex;
            previousLatitude = latitude;
            previousLongitude = longitude;
            previousScale = scale;
            previousPoint = anchor;
        }
    }

    /**
     * Writes the crossing of the infinite lines through each pair into out, y at 0 and x at 1, and
     * returns whether it lies within both segments' bounding boxes. Parallel or degenerate input
     * returns null and leaves out untouched.
     */
    public Boolean intersectSegments(Point2D start, Point2D end, Point2D otherStart, Point2D otherEnd, float[] out) {
        float y1 = start.y;
        float x1 = start.x;
        float y2 = end.y;
        float x2 = end.x;
        float y3 = otherStart.y;
        float x3 = otherStart.x;
        float y4 = otherEnd.y;
        float x4 = otherEnd.x;
        double dx1 = x2 - x1;
        double dy1 = y1 - y2;
        // Each line is kept as dy·x + dx·y = T and solved by Cramer's rule, with determinant Z1.
        double T1 = x1 * dy1 + y1 * dx1;
        double dx2 = x4 - x3;
        double dy2 = y3 - y4;
        double T2 = x3 * dy2 + y3 * dx2;
        double Z1 = dx1 * dy2 - dx2 * dy1;
        Boolean result;
        if (Z1 == 0.0) {
            result = null;
        } else {
            double inverse = 1.0 / Z1;
            float y = (float)((dy2 * T1 - dy1 * T2) * inverse);
            float x = (float)((dx1 * T2 - dx2 * T1) * inverse);
            boolean inside = false;
            out[0] = y;
            out[1] = x;
            // The point lies on both lines, so being inside both boxes means it is on both
            // segments. For (0,0)–(2,2) and (0,2)–(2,0), Z1 = 8 and x = y = 1, so the result is
            // true.
            if (Math.min(y1, y2) <= y && y <= Math.max(y1, y2) && (Math.min(y3, y4) <= y && y <= Math.max(y3, y4)
                    && (Math.min(x1, x2) <= x && x <= Math.max(x1, x2)
                    && (Math.min(x3, x4) <= x && x <= Math.max(x3, x4))))) {
                inside = true;
            }
            result = inside;
        }
        return result;
    }

}
