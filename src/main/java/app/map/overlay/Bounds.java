/*
 * Read-only view of a rectangle's four edges and its size, as floats.
 */
package app.map.overlay;

public interface Bounds {
    float getLeft();

    float getTop();

    float getRight();

    float getBottom();

    float getWidth();

    float getHeight();

}
