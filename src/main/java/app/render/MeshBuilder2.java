/*
 * Base for mesh builders that own a Projector for vertex positions and a MeshBuffer configured by
 * the given Counter. Callers fill the buffer between beginBuild and endBuild, subclasses supply
 * the attribute layout, and buildMesh combines all three into a GpuBuffer.
 */
package app.render;

import app.map.overlay.Projector;
import app.ui.balloon.shape.HashKey;

public abstract class MeshBuilder2<T extends HashKey> {
  public static final Counter DEFAULT_PARAMS =
      new Counter() {
        @Override
        public int getCurrent() {
          return 1;
        }

        @Override
        public int getLimit() {
          return 4;
        }

        @Override
        public int getTotal() {
          return 6;
        }
      };
  public final Projector vertexBuffers = new Projector();

  public final MeshBuffer<T> indexBuffer;

  public MeshBuilder2(Counter limit) {
    this.indexBuffer = new MeshBuffer<T>(limit);
  }

  public abstract VertexAttributes<T> createVertexSource();

  public final GpuBuffer buildMesh() {
    return IndexBuffer.createBuffer(this.vertexBuffers, this.indexBuffer, this.createVertexSource());
  }
}
