/*
 * Holds a view size and converts view pixel coordinates to OpenGL normalized device coordinates.
 * It also carries vertex and matrix buffers and a dirty flag.
 */
package app.render;

import java.util.Arrays;

/**
 * Maps from View space to native OpenGL.
 */
public class ViewportMapper {

    public final float[] vertices;
    public final float[] matrix;
    public final int width;
    public final int height;

    public boolean dirty;

    public ViewportMapper(int width, int height) {
        this.width = width;
        this.height = height;
        this.vertices = new float[8 * 4];
        this.matrix = new float[16];
    }

    public float getAspectRatio() {
        return (float) width / (float) height;
    }

    public float toNdcY(float y) {
        // Flips the axis because view y grows downward: with height 600, y 0 gives 1, y 150 gives
        // 0.5 and y 600 gives −1.
        return 2.0f * (height - y) / height - 1.0f;
    }

    public float toNdcX(float x) {
        // With width 800, x 0 gives −1, x 400 gives 0 and x 800 gives 1.
        return 2.0f * x / width - 1.0f;
    }

    /** Makes a deep copy of the given mapper */
    public ViewportMapper(ViewportMapper from) {
        this.width = from.width;
        this.height = from.height;
        // Both arrays are copied rather than shared. dirty is not copied and starts false.
        this.vertices = from.vertices == null ? null : Arrays.copyOf(from.vertices, from.vertices.length);
        this.matrix = from.matrix != null ? Arrays.copyOf(from.matrix, from.matrix.length) : null;
    }
}
