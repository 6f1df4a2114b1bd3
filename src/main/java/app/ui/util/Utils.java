package app.ui.util;

import app.geo2.Coordinate;
import g.a.tf.model.Bounds;

/**
 * Small geometry helpers for map drawing.
 */
public class Utils {

    /**
     * Whether the point lies in the bounds, borders included (x latitude, y longitude).
     */
    public static boolean contains(Bounds bounds, Coordinate point) {
        return Bounds.contains(bounds, point);
    }

    /**
     * The value at fraction t of the way from a to b.
     */
    public static double interpolate(double a, double b, double t) {
        return a + (b - a) * t;
    }
}
