/*
 * GLSL program that draws one textured haze quad. The vertex shader places the quad from center,
 * size and rotation uniforms, and the fragment shader blends each texel toward gray and scales it
 * by alpha. The constructor resolves the uniform locations and binds the textured-color vertex
 * attributes; setUniforms feeds every per-quad uniform except the matrix.
 */
package app.render;

import android.opengl.GLES20;

public class HazeProgram extends ShaderProgram {

  /**
   * aPosition is a unit offset that is scaled by uSize and turned by uRotationAngle. At angle 0,
   * right = (uSize.x * aPosition.x, 0) and up = (0, uSize.y * aPosition.y), and both are added to
   * uCenter before the MVP transform.
   */
  public static final String VERTEX_SHADER
      = ShaderProgram.VERTEX_PREFIX + "uniform mat4 uMVPMatrix;\n"
      + "uniform float uAlpha;\n" + "uniform float uSaturation;\n"
      + "uniform float uRotationAngle; // true north, clockwise\n"
      + "uniform vec2 uCenter;\n" + "uniform vec2 uSize;\n"
      + "attribute vec2 aPosition;\n" + "attribute vec2 aTextureCoord;\n"
      + "varying vec2 vTextureCoord;\n" + "\n" + "void main() {\n"
      + "    float sinA = sin(uRotationAngle);\n"
      + "    float cosA = cos(uRotationAngle);\n"
      + "    vec2 right = vec2(cosA, -sinA) * uSize.x * aPosition.x;\n"
      + "    vec2 up    = vec2(sinA,  cosA) * uSize.y * aPosition.y;\n"
      + "    vec2 vertexWorld = uCenter + right + up;\n"
      + "    gl_Position = uMVPMatrix * vec4(vertexWorld, 0, 1);\n"
      + "    vTextureCoord = aTextureCoord;\n" + "}\n";

  /**
   * uSaturation 0 gives the luminance gray and 1 the original texel; the result, alpha included,
   * is then multiplied by uAlpha. A pure red texel at saturation 0.5 and alpha 0.5 ends as about
   * (0.325, 0.075, 0.075, 0.5).
   */
  private static final String FRAGMENT_SHADER = "precision mediump float;\n"
      + "uniform float uAlpha;\n" + "uniform float uSaturation;\n"
      + "uniform sampler2D sTexture;\n" + "varying vec2 vTextureCoord;\n"
      + "void main() {\n" + "  vec4 texel = texture2D(sTexture, vTextureCoord);\n"
      + "  float y = 0.299 * texel.r + 0.587 * texel.g + 0.114 * texel.b;\n"
      + "  gl_FragColor = mix(vec4(y, y, y, texel.a), texel, uSaturation) * uAlpha;\n"
      + "}\n";

  public final int mvpMatrixLocation;
  public final int alphaLocation;
  public final int saturationLocation;
  public final int rotationAngleLocation;
  public final int centerLocation;
  public final int sizeLocation;
  public final AttributeBinder hazeTexture;

  public HazeProgram() {
    super(VERTEX_SHADER, FRAGMENT_SHADER);
    mvpMatrixLocation = findUniformLocation("uMVPMatrix");
    alphaLocation = getUniformLocation("uAlpha");
    saturationLocation = getUniformLocation("uSaturation");
    rotationAngleLocation = getUniformLocation("uRotationAngle");
    centerLocation = getUniformLocation("uCenter");
    sizeLocation = getUniformLocation("uSize");
    VertexAttributes format = TexturedColorVertexFormat.FORMAT;
    hazeTexture = new AttributeBinder(format.attributes, format.getStride(), this);
  }

  /**
   * glUniform calls write to whichever program is current, so this program must be in use first;
   * each call is followed by a GL error check.
   */
  public void setUniforms(float centerX, float centerY, float sizeX, float sizeY, float alpha,
                          float saturation, float rotationAngle) {
    GLES20.glUniform1f(this.alphaLocation, alpha);
    GlUtil.checkGlError("glUniform1f");
    GLES20.glUniform1f(this.saturationLocation, saturation);
    GlUtil.checkGlError("glUniform1f");
    GLES20.glUniform1f(this.rotationAngleLocation, rotationAngle);
    GlUtil.checkGlError("glUniform1f");
    GLES20.glUniform2f(this.centerLocation, centerX, centerY);
    GlUtil.checkGlError("glUniform2f");
    GLES20.glUniform2f(this.sizeLocation, sizeX, sizeY);
    GlUtil.checkGlError("glUniform2f");
  }
}
