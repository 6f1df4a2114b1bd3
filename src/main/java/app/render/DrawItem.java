/*
 * Base class for a billboard drawn at a geographic coordinate. Its position is stored as a
 * homogeneous vector relative to an origin coordinate; transform projects it into screenPos, and
 * compareTo orders items by that projected position. load turns the MeshBuilder2 into a GpuBuffer
 * once and drops the builder. render then sets the billboard uniforms and draws the buffer, so
 * load must run before render or release.
 */
package app.render;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.geo2.Coordinate;
import app.map.overlay.LocatedItem;

import java.util.Arrays;

public abstract class DrawItem extends PulseController implements Comparable {
  public final float[] screenPos;
  public final float[] offset;

  public MeshBuilder2<?> source;
  public GpuBuffer handle;

  /**
   * offset holds longitude and latitude differences from origin plus z 0 and w 1, e.g. coordinate
   * (10.5, 50.2) with origin (10, 50) gives roughly {0.5, 0.2, 0, 1}.
   */
  public DrawItem(Coordinate coordinate, Coordinate origin, MeshBuilder2<?> source) {
    this.offset = new float[]{
        (float) (coordinate.getLongitude() - origin.getLongitude()),
        (float) (coordinate.getLatitude() - origin.getLatitude()),
        0, 1
    };
    this.screenPos = new float[4];
    this.source = source;
  }

  public abstract Coordinate bounds();

  /**
   * Overwrites screenPos with matrix times offset, so compareTo reflects the latest transform only
   * after this call.
   */
  public void transform(TransformState transform) {
    Matrix.multiplyMV(screenPos, 0, transform.matrix, 0, offset, 0);
  }

  /**
   * Returns the pixel scale unchanged; subclasses can override it to resize their billboard.
   */
  public float scale(float scale) {
    return scale;
  }

  public final void applyUniforms(BillboardProgram program, float zoom, float pixelScale, float alpha) {
    // Multiplies zoom by the node's own scale, which requires this item to be a TypedOverlay whose
    // node is a LocatedItem, or the casts throw ClassCastException.
    zoom *= ((LocatedItem) ((TypedOverlay<?>) this).node).scale();
    float zIndex = scale(pixelScale) * zoom;
    float x = offset[0];
    float y = offset[1];

    // With no animator the factor is 0, so the item is uploaded fully transparent; during an
    // animation alpha grows with its progress.
    float factor = animator == null ? 0 : (float) animator.animation.progress;
    alpha *= factor;

    GLES20.glUniform2f(program.billboardCenterLocation, x, y);
    GlUtil.checkGlError("glUniform2f");
    GLES20.glUniform2f(program.billboardSizeLocation, zIndex, zIndex);
    GlUtil.checkGlError("glUniform2f");
    GLES20.glUniform1f(program.alphaLocation, alpha);
    GlUtil.checkGlError("glUniform1f");
  }

  public int layer() {
    return 0;
  }

  /**
   * Arguments are swapped in each Float.compare, so items sort by descending z, then descending y,
   * then descending x. Only on a full tie does layer decide, in ascending order.
   */
  @Override
  public int compareTo(Object o) {
    DrawItem other = (DrawItem) o;
    int result = Float.compare(other.screenPos[2], this.screenPos[2]);
    if (result == 0) {
      result = Float.compare(other.screenPos[1], this.screenPos[1]);
    }
    if (result == 0) {
      result = Float.compare(other.screenPos[0], this.screenPos[0]);
    }
    if (result == 0) {
      result = layer() - other.layer();
    }

    // Keeps compareTo consistent with equals by returning 0 only for equal items.
    return equals(other) ? 0 : result;
  }

  /**
   * Builds the GPU mesh and releases the builder, so a second call would fail on the null source.
   */
  public void load() {
    handle = source.buildMesh();
    source = null;
  }

  public void release() {
    handle.delete();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DrawItem)) {
      return false;
    }

    DrawItem item = (DrawItem) o;
    if (!Arrays.equals(offset, item.offset)) {
      return false;
    }
    if (!Arrays.equals(screenPos, item.screenPos)) {
      return false;
    }
    if (source != null ? !source.equals(item.source) : item.source != null) {
      return false;
    }
    return handle != null ? handle.equals(item.handle) : item.handle == null;
  }

  @Override
  public int hashCode() {
    int result = Arrays.hashCode(offset);
    result = 31 * result + Arrays.hashCode(screenPos);
    result = 31 * result + (source != null ? source.hashCode() : 0);
    result = 31 * result + (handle != null ? handle.hashCode() : 0);
    return result;
  }

  /**
   * Enables the program's vertex attributes only while this item's buffer is bound, and disables
   * them before unbinding.
   */
  public final void draw(BillboardProgram program) {
    // load mesh
    handle.bind();
    program.binder.enable();

    // render
    handle.draw(4);

    // unbind mesh
    program.binder.disable();
    handle.unbind();
  }

  public void render(BillboardProgram program, float zoom, float scale, float alpha) {
    applyUniforms(program, zoom, scale, alpha);
    draw(program);
  }
}
