package app.render;

import app.map.overlay.Bounds;
import app.ui.balloon.shape.IndexedRect;

import java.nio.ByteBuffer;

/**
 * Vertex layouts of meshes built from a layer's items.
 */
public final class MeshFormat {

    private MeshFormat() {
    }

    /**
     * Route lines for RouteProgram: the point's position, offset, length and width-to-length, then
     * the texture coordinate, then the route progress of the vertex, coded like SamplePoint's: the
     * step above the low ten bits of index and the sample in them.
     */
    public static final VertexAttributes<IndexedRect> HAZE = new VertexAttributes<IndexedRect>(
            new VertexAttribute("aPosition", 2, GlDataType.FLOAT),
            new VertexAttribute("aOffset", 2, GlDataType.FLOAT),
            new VertexAttribute("aLength", 1, GlDataType.FLOAT),
            new VertexAttribute("aWidthToLength", 1, GlDataType.FLOAT),
            new VertexAttribute("aTextureCoord", 2, GlDataType.FLOAT),
            new VertexAttribute("aRouteProgress", 2, GlDataType.FLOAT)) {

        @Override
        public void fill(ByteBuffer buffer, IndexedRect vertex, Bounds values) {
            // The vertex holds the position; values is its stored corner (Segment.Vertex): offset
            // as left and top, length as right, width to length as bottom, texture as width and
            // height.
            buffer.putFloat(vertex.offsetX).putFloat(vertex.offsetY);
            buffer.putFloat(values.getLeft()).putFloat(values.getTop())
                    .putFloat(values.getRight()).putFloat(values.getBottom());
            buffer.putFloat(values.getWidth()).putFloat(values.getHeight());
            buffer.putFloat(StepCodes.stepOf(vertex.index)).putFloat(vertex.index & 0x03FF);
        }
    };
}
