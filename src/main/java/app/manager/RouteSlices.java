/*
 * Builds growing bounds around the route, starting at its end and the given stops, for picking the
 * tightest region that contains a coordinate. The constructor includes points from last to first
 * and emits a Bounds each time the distance to the end passes a threshold that starts at 0.55 and
 * grows by a factor of 1.1 per emitted slice. It ends with bounds of the whole route.
 * findSliceContaining scans them in that order.
 */
package app.manager;

import app.geo2.Coordinate;
import g.a.tf.model.Bounds;
import g.a.tf.model.binary.Extent;
import g.a.tf.model.binary.Landmarks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class RouteSlices {
    public final List<Bounds> slices;

    public RouteSlices(DistanceProfile timeOffsets, Landmarks routePoints, List<Bounds> stops) {
        List<Bounds> slices = new ArrayList();
        int pointCount = routePoints.landmarks.length;
        if (pointCount > 0) {
            Bounds.BoundsBuilder builder = new Extent.PointFactory();
            if (stops != null) {
                for(Bounds bounds : stops) {
                    builder.includeBounds(bounds);
                }
            }

            double previousTimeOffset = 0.55;

            for(int i = pointCount - 1; i >= 0; --i) {
                Coordinate point = routePoints.landmarks[i];
                builder.includePoint(point);
                float currentTimeOffset = timeOffsets.getDistanceAt(i);
                // At most one slice per point: after 0.55 the thresholds are 0.605, 0.6655 and so
                // on, even if the distance jumps far past them.
                if (currentTimeOffset > previousTimeOffset) {
                    slices.add(builder.build());
                    previousTimeOffset *= 1.1;
                }
            }

            slices.add(builder.build());
        }

        this.slices = Collections.unmodifiableList(slices);
    }

    public Bounds findSliceContaining(Coordinate coordinate) {
        if (coordinate != null) {
            for(Bounds  slice : this.slices) {
                if (Bounds.contains(slice, coordinate)) {
                    return slice;
                }
            }
        }

        // A null coordinate, or one outside every slice, gets the last, whole-route bounds.
        return this.slices.get(this.slices.size() - 1);
    }
}
