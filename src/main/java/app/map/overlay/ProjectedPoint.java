package app.map.overlay;

/**
 * A plain mesh point: its position, with no offset, length or width.
 */
public class ProjectedPoint implements Bounds {

    public final float x;
    public final float y;

    public ProjectedPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float getLeft() {
        return 0;
    }

    @Override
    public float getTop() {
        return 0;
    }

    @Override
    public float getRight() {
        return 0;
    }

    @Override
    public float getBottom() {
        return 0;
    }

    @Override
    public float getWidth() {
        return x;
    }

    @Override
    public float getHeight() {
        return y;
    }
}
