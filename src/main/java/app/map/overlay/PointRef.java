package app.map.overlay;

/**
 * A triangle corner's position and the route index of the segment end it belongs to.
 */
public class PointRef {

    public final float x;
    public final float y;
    public final int index;

    public PointRef(float x, float y, int index) {
        this.x = x;
        this.y = y;
        this.index = index;
    }
}
