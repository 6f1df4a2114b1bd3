/*
 * GLES 2 shader program that draws a camera-facing textured quad around a center on the z = 0
 * plane. The vertex shader spreads each unit-quad vertex along the camera right and up vectors.
 * The fragment shader mixes texture colour with texture alpha before tinting. The constructor
 * passes both shaders to ShaderProgram and caches the uniform locations and an attribute binder.
 * Callers set the MVP matrix, camera vectors and colour transform through the public handles, and
 * the per-haze center, size and alpha through setHazeParams.
 */
package app.render;

import android.opengl.GLES20;

import app.ui.balloon.contract.Decorable;

public class HazeProgram2 extends ShaderProgram implements Decorable {
	/**
	 * aPosition is a unit-quad offset scaled by uHazeSize and laid along the camera axes, so the
	 * quad always faces the camera. Example: aPosition (0.5, -0.5) with size (200, 100) lands at
	 * center + right*100 - up*50.
	 */
	public static final String HAZE_VERTEX_SHADER = ShaderProgram.VERTEX_PREFIX
		+ """
			uniform mat4 uMVPMatrix;
			uniform vec3 uCameraRight;
			uniform vec3 uCameraUp;
			uniform vec2 uHazeCenter;
			uniform vec2 uHazeSize;
			uniform vec2 uColorTransform;
			uniform float uAlpha;

			attribute vec2 aPosition;
			attribute vec2 aTextureCoord;
			attribute vec4 aColor;

			varying vec2 vTextureCoord;
			varying vec4 vColor;

			void main() {
			    vec3 center = vec3(uHazeCenter, 0);
			    float sx = aPosition.x * uHazeSize.x;
			    float sy = aPosition.y * uHazeSize.y;
			    vec3 vertexWorld = center + uCameraRight * sx + uCameraUp * sy;
			    gl_Position = uMVPMatrix * vec4(vertexWorld, 1);
			    vTextureCoord = aTextureCoord;
			    vColor = aColor;
			}
			""";
	/**
	 * uColorTransform weights texture colour against texture alpha. (1, 0) keeps the texel colour,
	 * while (0, 1) replaces the rgb with (a, a, a), giving a shape coloured only by vColor. The
	 * result is then scaled by uAlpha.
	 */
	static final String FRAGMENT_SHADER = """
		precision mediump float;

		uniform float uAlpha;
		uniform vec2 uColorTransform;
		uniform sampler2D sTexture;

		varying vec2 vTextureCoord;
		varying vec4 vColor;

		void main() {
		  vec4 texel = texture2D(sTexture, vTextureCoord);
		  float a = texel.a;
		  vec3 rgb = texel.rgb * uColorTransform[0] + vec3(a, a, a) * uColorTransform[1];
		  gl_FragColor = vColor * vec4(rgb, a) * uAlpha;
		}
		""";
	public final int mvpMatrixHandle;
	public final int cameraRightHandle;
	public final int cameraUpHandle;
	public final int hazeCenterHandle;
	public final int hazeSizeHandle;
	public final int colorTransformHandle;
	public final int alphaHandle;
	/**
	 * Binds vertex attributes for this program using the TexturedColorVertexFormat layout and
	 * stride.
	 */
	public final AttributeBinder hazeTexture;
	public final float[] tmpVertices;

	public HazeProgram2() {
		super(HAZE_VERTEX_SHADER, FRAGMENT_SHADER);
		tmpVertices = new float[6];
		mvpMatrixHandle = findUniformLocation("uMVPMatrix");
		cameraRightHandle = getUniformLocation("uCameraRight");
		cameraUpHandle = getUniformLocation("uCameraUp");
		hazeCenterHandle = getUniformLocation("uHazeCenter");
		hazeSizeHandle = getUniformLocation("uHazeSize");
		colorTransformHandle = getUniformLocation("uColorTransform");
		alphaHandle = getUniformLocation("uAlpha");
		hazeTexture = new AttributeBinder(TexturedColorVertexFormat.FORMAT.attributes, TexturedColorVertexFormat.FORMAT.getStride(), this);
	}

	/**
	 * glUniform calls apply to the program currently in use, so this must run after the program is
	 * bound. The MVP matrix, camera vectors and colour transform are not set here.
	 */
	public void setHazeParams(float centerX, float centerY, float sizeX, float sizeY, float alpha) {
		GLES20.glUniform2f(hazeCenterHandle, centerX, centerY);
		GlUtil.checkGlError("glUniform2f");
		GLES20.glUniform2f(hazeSizeHandle, sizeX, sizeY);
		GlUtil.checkGlError("glUniform2f");
		GLES20.glUniform1f(alphaHandle, alpha);
		GlUtil.checkGlError("glUniform1f");
	}
}
