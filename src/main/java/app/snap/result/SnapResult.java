/*
 * Immutable outcome of one snap attempt. Success is derived rather than passed in: it is true
 * exactly when a snapped position is present. The no-argument constructor yields a failed result
 * with zero quality, direction and distance.
 */
package app.snap.result;

import app.geo2.Coordinate;
import app.manager.AlternativeRoute;

public class SnapResult {
    
    /**
     * In RouteSnapper this is the smallest unpenalised distance in metres, or Double.MAX_VALUE
     * when no index range was found.
     */
    public final double realDistance;
    public final boolean snappingSucceeded;
    public final Coordinate snappedPosition;
    public final float snapQuality; // [0, 1]
    /**
     * The no-argument constructor sets this to 0, not NaN.
     */
    public final float direction; // direction in radians or NaN if unknown
    public final AlternativeRoute route;
    public final int routeIndex;
    public final boolean wrongDirection;

    /**
     * Used by SnapHistory as a placeholder for results that have no route.
     */
    public SnapResult() {
        this(null, 0.0f, 0.0f, null, 0, false, 0.0);
    }

    public SnapResult(Coordinate snappedPosition, float snapQuality, float direction, AlternativeRoute route, int routeIndex, boolean wrongDirection, double realDistance) {
        this.snappedPosition = snappedPosition;
        this.snapQuality = snapQuality;
        this.direction = direction;
        this.route = route;
        this.routeIndex = routeIndex;
        this.wrongDirection = wrongDirection;
        this.realDistance = realDistance;

        // Callers cannot set success on its own; a null position always means failure.
        this.snappingSucceeded = snappedPosition != null;
    }

    @Override
    public String toString() {
        // Prints hash codes of the position and route rather than their contents, and null when
        // they are absent.
        return new StringBuilder("SnapResult[snappedPosition: ").append(snappedPosition != null ? snappedPosition.hashCode() : null)
                .append(", snapQuality: ").append(snapQuality).append(", direction: ").append(direction).append(", route: ").append(route != null ? route.hashCode() : null)
                .append(", routeIndex: ").append(routeIndex).append(", wrongDirection: ").append(wrongDirection).append(", realDistance: ").append(realDistance)
                .append(", snappingSucceeded: ").append(snappingSucceeded).append("]").toString();
    }
    
}
