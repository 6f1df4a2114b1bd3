/*
 * Gathers vertices and triangle indices for one mesh, then writes them into a GL vertex buffer and
 * index buffer through one shared staging buffer. The building flag orders the calls: it starts
 * true, beginBuild clears it so addVertex and addTriangle may run, endBuild records the indices
 * added since the previous range and sets it again, and upload only runs once it is set. Upload
 * copies vertices through the given attributes, chooses byte or short indices by vertex count, and
 * returns an index buffer describing the ranges.
 */
package app.render;

import android.opengl.GLES20;

import app.map.overlay.ProjectedPoint;
import app.map.overlay.Projector;
import app.ui.balloon.shape.Bounds;
import app.ui.balloon.shape.HashKey;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class MeshBuffer<T extends HashKey> {

  /**
   * Size in bytes of the staging buffer shared by every upload.
   */
  private static final int PAGE_SIZE = 65536;

  /**
   * Static and therefore shared by all meshes; upload locks on the class so two uploads cannot
   * interleave their writes into it.
   */
  public static final ByteBuffer buffer = ByteBuffer.allocateDirect(PAGE_SIZE).order(ByteOrder.nativeOrder());

  public static int freeBytes(int bufferOffset) {
    // With offset 60000 this returns 5536.
    return PAGE_SIZE - bufferOffset;
  }

  /**
   * The most vertices a mesh may hold before a step of stride vertices, so that the step still
   * fits in 16-bit indices.
   */
  public static int capacityFor(int stride) {
    return 65536 - stride;
  }

  /**
   * Sized to the counter's limit; a vertex's position in this list is the value stored for it in
   * indices.
   */
  public final List<T> vertices;
  /**
   * Length in indices of each range recorded by endBuild, filled up to indexCount.
   */
  public final int[] indexRanges;

  /**
   * Sized from the counter's total; adding more triangles than it holds throws
   * ArrayIndexOutOfBoundsException.
   */
  public final short[] indices;
  /**
   * Number of indices written so far.
   */
  public int cursor;
  /**
   * Where the range now being built began in indices.
   */
  public int lastIndex;
  /**
   * True while no build is open; beginBuild and endBuild flip it.
   */
  public boolean building;

  public int indexCount;

  /**
   * The counter supplies vertex capacity, index array length and number of ranges, in that order.
   */
  public MeshBuffer(Counter projection) {
    this.vertices = new ArrayList<>(projection.getLimit());
    this.indices = new short[projection.getTotal()];
    this.indexRanges = new int[projection.getCurrent()];
    this.building = true;
  }

  public void beginBuild() {
    // Calling beginBuild twice without endBuild throws.
    if (!building) {
      throw new IllegalStateException();
    }
    this.building = false;
  }

  public void endBuild() {
    if (building) {
      throw new IllegalStateException();
    }
    // Example: with lastIndex 6 and cursor 18 a range of 12 indices, four triangles, is recorded;
    // an empty build records nothing but still closes.
    int count = cursor - lastIndex;
    if (count > 0) {
      indexRanges[indexCount++] = count;
    }
    lastIndex = cursor;
    this.building = true;
  }

  public boolean isEmpty() {
    // True if no vertex or no triangle was added, in which case upload returns the shared empty
    // buffer without touching GL.
    return vertices.size() == 0 || cursor == 0;
  }

  public short addVertex(T vertex) {
    if (building) {
      throw new IllegalStateException();
    }
    // The new vertex's position in the list becomes its index, cast to short.
    final short index = (short) vertices.size();
    vertices.add(vertex);
    return index;
  }

  public GpuBuffer upload(VertexAttributes<T> attrs, Bounds bounds, int vertexBuffer, int indexBuffer) {
    return upload(this, attrs, bounds, vertexBuffer, indexBuffer);
  }

  public static <T extends HashKey> GpuBuffer upload(MeshBuffer<T> points, VertexAttributes<T> attrs,
                                                       Bounds bounds, int vertexBuffer, int indexBuffer) {
    synchronized (MeshBuffer.class) {
      // Upload needs every build closed by endBuild first.
      if (!points.building) {
        throw new IllegalStateException();
      }
      if (points.isEmpty()) {
        return GpuBuffer.EMPTY;
      }
      {
        final int vertexCount = points.vertices.size();
        final int stride = attrs.getStride();
        final int requiredLen = stride * vertexCount;
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);
        GlUtil.checkGlError("glBindBuffer");
        // Allocating with null data sizes the GL buffer to stride times vertex count; the data
        // then arrives in pieces through glBufferSubData.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, requiredLen, null, GLES20.GL_STATIC_DRAW);
        GlUtil.checkGlError("glBufferData");
        int bufferOffset = 0;
        // When all vertices fit in the staging space left, they are written without any
        // intermediate flush.
        if (requiredLen <= buffer.capacity() - buffer.position()) {
          for (T point : points.vertices) {
            final int key = point.kind;
            // Each vertex's kind selects its projected position from the projector's point map.
            final ProjectedPoint projected = ((Projector) bounds).points.get(key);
            attrs.fill(buffer, point, projected);
          }
        } else {
          for (T point : points.vertices) {
            // Before each vertex the staging buffer is sent to GL if fewer than stride bytes
            // remain, so no vertex is split across two writes.
            bufferOffset = flushBuffer(GLES20.GL_ARRAY_BUFFER, bufferOffset, buffer, stride);
            final int key = point.kind;
            final ProjectedPoint projected = ((Projector) bounds).points.get(key);
            attrs.fill(buffer, point, projected);
          }
        }
        // Passing the full capacity as the required length forces out whatever is still staged,
        // unless nothing is.
        flushBuffer(GLES20.GL_ARRAY_BUFFER, bufferOffset, buffer, buffer.capacity());
      }
      {
        // one byte per index when every vertex index fits in a byte
        boolean literal = points.vertices.size() < 256;
        // Example: a mesh of 200 vertices uses bytes, so 300 indices take 300 bytes; one of 300
        // vertices uses shorts and takes 600 bytes.
        int bpp = literal ? 1 : 2;
        short[] idx = points.indices;
        // The whole indices array is sent, its length set by the counter rather than by cursor.
        int requiredLen = idx.length * bpp;
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
        GlUtil.checkGlError("glBindBuffer");
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, requiredLen, null, GLES20.GL_STATIC_DRAW);
        GlUtil.checkGlError("glBufferData");
        int bufferOffset = 0;
        if (requiredLen <= buffer.capacity() - buffer.position()) {
          if (literal) {
            for (short i : idx) {
              buffer.put((byte) i);
            }
          } else {
            for (short i : idx) {
              buffer.putShort(i);
            }
          }
        } else {
          if (literal) {
            for (short i : idx) {
              // Same flush rule as for vertices, with one index as the unit.
              bufferOffset = flushBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, bufferOffset, buffer, bpp);
              buffer.put((byte) i);
            }
          } else {
            for (short i : idx) {
              bufferOffset = flushBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, bufferOffset, buffer, bpp);
              buffer.putShort(i);
            }
          }
        }
        flushBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, bufferOffset, buffer, buffer.capacity());
        // The recorded ranges, their count, both GL buffer names and the byte-or-short choice are
        // handed to IndexBuffer.
        return IndexBuffer.create(points.indexRanges, points.indexCount, vertexBuffer, indexBuffer, literal);
      }
    }
  }

  /**
   * Sends the staged bytes to GL at bufferOffset only when fewer than requiredLen bytes of room
   * remain, then empties the buffer and returns the advanced offset; otherwise it returns the
   * offset unchanged. Example: with 65530 bytes staged and a stride of 16, 6 bytes are left, so
   * 65530 bytes are written at the offset, which grows by 65530.
   */
  public static int flushBuffer(int target, int bufferOffset, ByteBuffer buffer, int requiredLen) {
    final int len = buffer.position();
    if (buffer.capacity() - len < requiredLen) {
      ((Buffer) buffer).position(0);
      // The position was reset just before, so GL reads the staged bytes from the start.
      GLES20.glBufferSubData(target, bufferOffset, len, buffer);
      GlUtil.checkGlError("glBufferSubData");
      bufferOffset += len;
      ((Buffer) buffer).clear();
    }
    return bufferOffset;
  }

  public void addTriangle(short p1, short p2, short p3) {
    if (building) {
      throw new IllegalStateException();
    }
    // Three indices per triangle; the caller passes values returned by addVertex.
    indices[cursor++] = p1;
    indices[cursor++] = p2;
    indices[cursor++] = p3;
  }
}
