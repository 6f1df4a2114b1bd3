/*
 * Callable that runs one removeNearbyPoints pass over a single index range and returns null. It
 * writes -1 marks directly into the indices array it was given.
 */
package app.route2;

import java.util.List;
import java.util.concurrent.Callable;

public final class SimplifyTask implements Callable {
    public final long tolerance;
    public final int start;
    public final int end;
    public final List points;
    public final int[] indices;

    public SimplifyTask(List points, int[] indices, int start, int end, long tolerance) {
        this.points = points;
        this.indices = indices;
        this.start = start;
        this.end = end;
        this.tolerance = tolerance;
    }

    @Override
    public Object call() {
        PolylineSimplifier.removeNearbyPoints(points, indices, start, end, tolerance);
        return null;
    }
}
