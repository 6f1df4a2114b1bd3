/*
 * Buffered mesh in the HAZE format over a layer of indexed rectangles.
 */
package app.render;

import app.ui.balloon.shape.IndexedRect;
import app.ui.balloon.shape.Layer;

public class HazeLayer extends BufferedMesh {
    public HazeLayer(Layer<IndexedRect> hazes) {
        super(MeshFormat.HAZE, hazes);
    }
}
