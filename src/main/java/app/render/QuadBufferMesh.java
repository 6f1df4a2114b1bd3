/*
 * A BufferedMesh over an IntKey layer in ColorVertexFormat; the layer's visibility picks triangles
 * or lines.
 */
package app.render;

import app.ui.balloon.shape.IntKey;
import app.ui.balloon.shape.Layer;

public class QuadBufferMesh extends BufferedMesh {
    public QuadBufferMesh(Layer<IntKey> sliced) {
        super(ColorVertexFormat.FORMAT, sliced);
    }
}
