/*
 * Base for per-key vertex writers: subclasses fill a ByteBuffer from a HashKey and Bounds, and
 * getStride sums each attribute's component count times its type size.
 */
package app.render;

import app.map.overlay.Bounds;
import app.ui.balloon.shape.HashKey;

import java.nio.ByteBuffer;

public abstract class VertexAttributes<T extends HashKey> {

    public final VertexAttribute[] attributes;

    public VertexAttributes(VertexAttribute... attributes) {
        this.attributes = attributes;
    }

    public final int getStride() {
        int stride = 0;
        for (VertexAttribute attribute : attributes) {
            stride += attribute.componentCount * attribute.type.size;
        }
        return stride;
    }

    public abstract void fill(ByteBuffer buffer, T key, Bounds bounds);
}
