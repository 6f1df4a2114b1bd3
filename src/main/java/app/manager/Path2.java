/*
 * Answers queries along a route's landmark path using per-point values and per-segment lengths: a
 * point's value, the length summed over a range of segment indices, and the point at a given
 * distance. Segment i joins points i and i+1, and indices past either array read as zero.
 */
package app.manager;

import app.geo2.GeoPoint;
import g.a.tf.model.binary.Landmarks;

import java.util.List;

public class Path2 implements PathSource {
    public final Landmarks landmarks;
    private final DistanceProfile distances;
    private final SegmentLengths lengths;

    public final List<GeoPoint> points;

    public Path2(RouteSection section, Landmarks path, DistanceProfile distances, SegmentLengths lengths) {
        this.landmarks = path;
        this.distances = distances;
        this.lengths = lengths;

        this.points = new Points(this);
    }


    public float getWidth(int i) {
        return i >= this.distances.distances.length ? 0f : this.distances.distances[i];
    }

    /**
     * Sums indices i to i2 - 1 and gives 0 when i >= i2.
     */
    public float sumRange(int i, int i2) {
        float sum = 0.0f;
        while (i < i2) {
            float length;
            if (i >= this.lengths.segmentLengths.length) {
                length = 0.0f;
            } else {
                length = this.lengths.segmentLengths[i];
            }
            sum += length;
            i++;
        }
        return sum;
    }

    /**
     * Measures distance from point i. With lengths [10, 20], i=0 and distance 15, it stops on
     * segment 1 at 5 of 20. It returns null if the path ends first.
     */
    public GeoPoint pointAtDistance(int i, float distance) {
        float pos = 0.0f;
        float segLen;
        while (i < this.points.size() - 1) {
            if (i >= this.lengths.segmentLengths.length) {
                segLen = 0.0f;
            } else {
                segLen = this.lengths.segmentLengths[i];
            }
            float tempPos = pos + segLen;
            if (tempPos > distance) {
                return RouteSection.interpolate(this.points.get(i), this.points.get(i + 1), distance - pos, segLen);
            }
            i++;
            pos = tempPos;
        }
        return null;
    }
}
