/*
 * Buffered mesh over the given layer, fixed to the LabelVertexFormat.INSTANCE vertex format.
 */
package app.render;

import app.ui.balloon.shape.IndexedPoint;
import app.ui.balloon.shape.Layer;

public class FixedStyleMesh extends BufferedMesh {
    public FixedStyleMesh(Layer<IndexedPoint> layer) {
        super(LabelVertexFormat.INSTANCE, layer);
    }
}
