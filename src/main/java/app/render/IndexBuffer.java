/*
 * Wraps two GL buffer names, a vertex buffer and an element buffer, and draws the element buffer
 * as a series of consecutive index runs. The indices array holds run lengths. draw walks the first
 * indexCount of them, and each drawRange call returns the byte offset where the next run starts.
 * The byte and short subclasses differ only in index type and in how far the offset moves.
 * createBuffer generates the two names and hands them to a mesh builder, which produces the
 * returned buffer.
 */
package app.render;

import android.opengl.GLES20;

import app.map.overlay.Projector;
import app.ui.balloon.shape.HashKey;

public abstract class IndexBuffer extends GpuBuffer {
  public final int[] indices;
  public final int indexCount;
  public final int vertexBuffer;
  public final int indexBuffer;

  private IndexBuffer(int[] indices, int count, int vbo, int vboIndices) {
    this.indices = indices;
    this.indexCount = count;
    this.vertexBuffer = vbo;
    this.indexBuffer = vboIndices;
  }

  public abstract int drawRange(int mode, int offset, int count);

  @Override
  public void bind() {
    // 34962 and 34963 are GL_ARRAY_BUFFER and GL_ELEMENT_ARRAY_BUFFER. Both must be bound before
    // draw, because glDrawElements reads indices from the bound element buffer at the given byte
    // offset.
    GLES20.glBindBuffer(34962, this.vertexBuffer);
    GlUtil.checkGlError("glBindBuffer");
    GLES20.glBindBuffer(34963, this.indexBuffer);
    GlUtil.checkGlError("glBindBuffer");
  }

  @Override
  public void delete() {
    // Both names are released in one call, so the object cannot be bound or drawn afterwards.
    int[] ids = new int[]{this.vertexBuffer, this.indexBuffer};
    GLES20.glDeleteBuffers(ids.length, ids, 0);
    GlUtil.checkGlError("glDeleteBuffers");
  }

  @Override
  public void unbind() {
    GLES20.glBindBuffer(34962, 0);
    GlUtil.checkGlError("glBindBuffer");
    GLES20.glBindBuffer(34963, 0);
    GlUtil.checkGlError("glBindBuffer");
  }
  @Override
  public void draw(int mode) {
    int offset = 0;
    // Example: indices {6, 3} in a short buffer draw six indices from byte 0, then three from byte
    // 12.
    for (int i = 0; i < this.indexCount; ++i) {
      offset = this.drawRange(mode, offset, this.indices[i]);
    }
  }

  public static class ByteIndexBuffer extends IndexBuffer {
    public ByteIndexBuffer(int[] indices, int count, int vbo, int vboIndices) {
      super(indices, count, vbo, vboIndices);
    }

    @Override
    public int drawRange(int mode, int offset, int count) {
      // 5121 is GL_UNSIGNED_BYTE, so each index takes one byte and the next run starts count bytes
      // later.
      GLES20.glDrawElements(mode, count, 5121, offset);
      GlUtil.checkGlError("glDrawElements");
      return offset + count;
    }
  }

  public static class ShortIndexBuffer extends IndexBuffer {
    public ShortIndexBuffer(int[] indices, int count, int vbo, int vboIndices) {
      super(indices, count, vbo, vboIndices);
    }

    @Override
    public int drawRange(int mode, int offset, int count) {
      // 5123 is GL_UNSIGNED_SHORT.
      GLES20.glDrawElements(mode, count, 5123, offset);
      GlUtil.checkGlError("glDrawElements");
      // short indices take two bytes each
      return offset + count * 2;
    }
  }

  public static IndexBuffer create(int[] indices, int count, int vbo, int vboIndices, boolean useBytes) {
    if (useBytes) {
      return new ByteIndexBuffer(indices, count, vbo, vboIndices);
    }
    return new ShortIndexBuffer(indices, count, vbo, vboIndices);
  }

  public static <T extends HashKey> GpuBuffer createBuffer(Projector shape, MeshBuffer<T> builder, VertexAttributes<T> attributes) {
    // Both names come from a single glGenBuffers call and are passed to the builder's upload in
    // the order they were generated.
    int[] buffers = new int[2];
    GLES20.glGenBuffers(buffers.length, buffers, 0);
    GlUtil.checkGlError("glGenBuffers");
    return builder.upload(attributes, shape, buffers[0], buffers[1]);
  }
}
