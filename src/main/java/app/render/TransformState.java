/*
 * applyTransform fills the 4x4 matrix from the camera at a point. applyUniforms uploads the matrix
 * and scale to the current GL program, and transformVector multiplies a 4-float vector by the
 * matrix.
 */
package app.render;

import android.opengl.GLES20;
import android.opengl.Matrix;

public class TransformState implements ShaderParams {
  public float scale;
  public final float[] matrix = new float[16];

  public void applyUniforms(int matrixRef, int biasRef) {
    // -1 is the location GL reports for an absent uniform, so that upload is skipped.
    if (biasRef != -1) {
      GLES20.glUniform1f(biasRef, this.scale);
      GlUtil.checkGlError("glUniform1f");
    }
    if (matrixRef != -1) {
      GLES20.glUniformMatrix4fv(matrixRef, 1, false, this.matrix, 0);
      GlUtil.checkGlError("glUniformMatrix4fv");
    }
  }

  public void applyTransform(double x, double y, MapCamera state) {
    state.computeMatrix(x, y, this.matrix, 0);
  }

  public void transformVector(float[] vector, int offset, float[] result, int outOffset) {
    Matrix.multiplyMV(result, outOffset, this.matrix, 0, vector, offset);
  }
}
