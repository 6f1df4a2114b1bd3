/*
 * Holds a success flag, a map coordinate and a screen point. equals, hashCode and toString all use
 * the three fields, and the coordinate and point may be null.
 */
package app.map.render;

import app.util.BundleFactory;
import android.graphics.Point;

import app.geo2.Coordinate;


import kotlin.jvm.internal.Intrinsics;

public final class ProjectionResult {
    public final boolean success;
    public final Coordinate mapPosition;
    public final Point screenSpacePosition;

    public ProjectionResult(boolean success, Coordinate coordinate, Point point) {
        this.success = success;
        this.mapPosition = coordinate;
        this.screenSpacePosition = point;
    }

    public boolean equals(Object obj) {
        // The same reference returns true at once. Anything that is not a ProjectionResult, null
        // included, gives false.
        if (this != obj) {
            if (obj instanceof ProjectionResult) {
                ProjectionResult projectionResult = (ProjectionResult) obj;
                // Intrinsics.areEqual counts two nulls as equal; otherwise it calls equals on the
                // first value.
                if (this.success == projectionResult.success && Intrinsics.areEqual(this.mapPosition, projectionResult.mapPosition) && Intrinsics.areEqual(this.screenSpacePosition, projectionResult.screenSpacePosition)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        boolean success = this.success;
        // Fields are combined with the multiplier 31, and null fields count as 0. For example,
        // success true, coordinate hash 5 and point hash 7 give ((1*31)+5)*31+7 = 1123.
        int result = (success ? 1 : 0) * 31;
        Coordinate coordinate = this.mapPosition;
        int pointHash = 0;
        int hashCode = (result + (coordinate != null ? coordinate.hashCode() : 0)) * 31;
        Point point = this.screenSpacePosition;
        if (point != null) {
            pointHash = point.hashCode();
        }
        return hashCode + pointHash;
    }

    public String toString() {
        StringBuilder builder = BundleFactory.builder("ProjectionResult(success=");
        builder.append(this.success);
        builder.append(", mapPosition=");
        builder.append(this.mapPosition);
        builder.append(", screenSpacePosition=");
        builder.append(this.screenSpacePosition);
        builder.append(")");
        return builder.toString();
    }
}
