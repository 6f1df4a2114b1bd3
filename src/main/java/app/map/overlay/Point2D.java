/*
 * Immutable pair of float x and y coordinates.
 */
package app.map.overlay;

public class Point2D {
    public final float x;

    public final float y;

    public Point2D(float pointX, float pointY) {
        x = pointX;
        y = pointY;
    }

}
