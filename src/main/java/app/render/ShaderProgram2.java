/*
 * A shader program that also looks up a matrix uniform and two vec2 uniforms by the given names,
 * and pairs with an inner MatrixUniforms object that holds the values to send. Callers fill the
 * model matrix, call multiply with a camera to form the combined matrix, and set offset and scale.
 * They then pass the object to bindUniforms, which makes the program current and uploads the
 * values.
 */
package app.render;

import android.opengl.GLES20;
import android.opengl.Matrix;

public abstract class ShaderProgram2 extends ShaderProgram {
  public final int matrixLocation;

  public final int originLocation;

  public final int sizeLocation;

  public ShaderProgram2(String vertexShader, String fragmentShader, String matrix, String offset, String size) {
    super(vertexShader, fragmentShader);
    this.matrixLocation = this.getUniformLocation(matrix);
    this.originLocation = this.getUniformLocation(offset);
    this.sizeLocation = this.getUniformLocation(size);
  }

  public final void bindUniforms(MatrixUniforms matrixUniforms) {
    this.use();
    // Uniforms created by another program instance are refused, because their locations belong to
    // that program.
    if (matrixUniforms.owner != this) {
      throw new IllegalArgumentException();
    }
    matrixUniforms.upload();
  }

  public class MatrixUniforms {

    // program these uniforms were created for
    private final ShaderProgram2 owner = ShaderProgram2.this;

    public final float[] matrix;

    public final float[] mvpMatrix;

    public float offsetX;

    public float offsetY;

    public float scaleX;

    public float scaleY;

    /**
     * Initializes the model matrix to identity.
     */
    public MatrixUniforms() {
      this.matrix = new float[16];
      this.mvpMatrix = new float[16];
      Matrix.setIdentityM(this.matrix, 0);
    }

    public void multiply(MapCamera camera) {
      // mvpMatrix is the camera viewport matrix times the model matrix. It stays all zero until
      // this is called, so an upload before multiply sends a zero matrix.
      Matrix.multiplyMM(this.mvpMatrix, 0, camera.viewport.matrix, 0, this.matrix, 0);
    }

    public void upload() {
      GLES20.glUniformMatrix4fv(matrixLocation, 1, false, this.mvpMatrix, 0);
      GlUtil.checkGlError("glUniformMatrix4fv");

      // offsetX and offsetY go to the origin uniform, and scaleX and scaleY go to the size
      // uniform.
      GLES20.glUniform2f(originLocation, this.offsetX, this.offsetY);
      GlUtil.checkGlError("glUniform2f");

      GLES20.glUniform2f(sizeLocation, this.scaleX, this.scaleY);
      GlUtil.checkGlError("glUniform2f");
    }
  }
}
