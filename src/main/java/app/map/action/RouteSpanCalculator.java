/*
 * Turns route bounds into one span value. The X extent times a fixed factor is compared with the Y
 * extent scaled by GeoMath.kmPerLonDegree at the largest absolute X and by scaleFactor, and the
 * larger of the two is raised by 20 percent.
 */
package app.map.action;

import app.util.GeoMath;
import g.a.tf.model.Bounds;
import app.map.span.SpanCalculator;

import kotlin.jvm.internal.Intrinsics;


public final class RouteSpanCalculator implements SpanCalculator {
    public double calculateSpan(Bounds routeBounds, float scaleFactor) {
        if (routeBounds != null) {
            double maxAbsX = Math.max(Math.abs(routeBounds.maxX()), Math.abs(routeBounds.minX()));
            double longitudeDistance = (routeBounds.maxX() - routeBounds.minX()) * 111.0635883412729d;
            double latitudeDistance = GeoMath.kmPerLonDegree(maxAbsX) * (routeBounds.maxY() - routeBounds.minY());
            // E.g. an X term of 10 and a Y term of 5 with scaleFactor 3 give max(10, 15) * 1.2 =
            // 18.
            return Math.max(longitudeDistance, latitudeDistance * ((double) scaleFactor)) * 1.2d;
        }
        // Null bounds reach the Kotlin null check, which throws.
        Intrinsics.checkParameterIsNotNull(routeBounds, "routeBounds");
        throw null;
    }
}
