/*
 * Defines the per-vertex layout for labels: eight float components (position, offset, length,
 * width-to-length ratio, texture coordinate) followed by a normalized four-byte color. fill writes
 * one vertex in that order.
 */
package app.render;

import app.map.overlay.Bounds;
import app.ui.balloon.shape.HashKey;
import app.ui.balloon.shape.IndexedPoint;

import java.nio.ByteBuffer;

public final class LabelVertexFormat extends VertexAttributes {

    public static final LabelVertexFormat INSTANCE = new LabelVertexFormat();

    public LabelVertexFormat() {
        super(
                new VertexAttribute("aPosition", 2, GlDataType.FLOAT),
                new VertexAttribute("aOffset", 2, GlDataType.FLOAT),
                new VertexAttribute("aLength", 1, GlDataType.FLOAT),
                new VertexAttribute("aWidthToLength", 1, GlDataType.FLOAT),
                new VertexAttribute("aTextureCoord", 2, GlDataType.FLOAT),
                new VertexAttribute("aColor", 4, GlDataType.UBYTE, true)
        );
    }

    /**
     * Writes eight floats: the six bounds values (width, height, top, bottom, left, right) and
     * then the label offsets. Four color bytes follow.
     */
    @Override
    public void fill(ByteBuffer buffer, HashKey item, Bounds values) {
        IndexedPoint label = (IndexedPoint) item;

        buffer.putFloat(values.getWidth()).putFloat(values.getHeight()).
                putFloat(values.getTop()).putFloat(values.getBottom()).
                putFloat(values.getLeft()).putFloat(values.getRight());
        buffer.putFloat(label.offsetX).putFloat(label.offsetY);
        int labelColor = label.getIndex();
        // Reorders an ARGB int into R, G, B, A bytes. For example, 0x80FF0000 becomes FF, 00, 00,
        // 80.
        buffer.put((byte) (labelColor >> 16)).put((byte) (labelColor >> 8)).
                put((byte) labelColor).put((byte) (labelColor >> 24));
    }
}
