/*
 * A fixed 2D point with a mutable selection flag.
 */
package app.util;

public class Source {
    public boolean selected;
    public final double x;
    public final double y;

    public Source(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
