/*
 * Mesh source for indexed points that always describes its vertices with the shared textured-color
 * format.
 */
package app.render;

import app.ui.balloon.shape.IndexedPoint;

public class ShieldTextureSource
    extends MeshBuilder2<IndexedPoint> {

  public ShieldTextureSource(Counter mutableCounter) {
    super(mutableCounter);
  }

  @Override
  public final VertexAttributes<IndexedPoint> createVertexSource() {
    return TexturedColorVertexFormat.FORMAT;
  }
}
