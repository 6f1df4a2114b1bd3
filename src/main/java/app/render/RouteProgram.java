/*
 * GLSL program for route lines. The vertex shader pushes each vertex out by a scaled,
 * length-capped offset and places it before, at or after the current route progress; the fragment
 * shader tints the texture, remaps its alpha and hides fragments before the progress point. The
 * constructor compiles both and looks up seven uniform locations.
 */
package app.render;

public class RouteProgram extends ShaderProgram {
	
	/**
	 * Java prints 16f as 16.0, so GLSL gets float literals. An offset (3,4) with uScale 2, aLength
	 * 2 and ratio 1 has length 10 against a cap of about 4.47, so it shrinks to about (2.68,
	 * 3.58). The first progress component is clamped and weighted by 1024 before adding the
	 * second: delta (-1, 500) gives -524, before the progress point.
	 */
	public static final String VERTEX_SHADER =
			ShaderProgram.VERTEX_PREFIX +
			"const float delta_limit = " + (16f) + "; //pow(2.0, 4.0);\n" +
			"const float range = " + (1024f) + "; //pow(2.0, 10.0);\n" +
			"const float epsilon = 1E-24;\n" +
			"\n" +
			"uniform vec2  uRouteProgress;\n" +
			"uniform mat4  uMVPMatrix;\n" +
			"uniform float uScale;\n" +
			"uniform float uAlpha;\n" +
			"uniform float uSaturation;\n" +
			"uniform float uBrightness;\n" +
			"\n" +
			"attribute vec2 aPosition;\n" +
			"attribute vec2 aOffset;\n" +
			"attribute float aLength;\n" +
			"attribute float aWidthToLength;\n" +
			"attribute vec2 aTextureCoord;\n" +
			"attribute vec2 aRouteProgress;\n" +
			"\n" +
			"varying vec2 vTextureCoord;\n" +
			"varying float vProgressSide; // -1/0/+1 == before/at/after current progress value \n" +
			"\n" +
			"\n" +
			"void main() {\n" +
			"  vec2 offset = aOffset * uScale;\n" +
			"  float limit = aLength * length(vec2(uScale * aWidthToLength, 1));\n" +
			"  float magnitude = min(1.0, limit / max(length(offset), epsilon));\n" +
			"  gl_Position = uMVPMatrix * vec4(aPosition + offset * magnitude, 0, 1);\n" +
			"  vTextureCoord = aTextureCoord;\n" +
			"  vec2 delta = aRouteProgress - uRouteProgress;\n" +
			"  vProgressSide = clamp(delta[0], -delta_limit, delta_limit) * range + delta[1];\n" +
			"}\n";

	/**
	 * Negative vProgressSide zeroes alpha. Color is rescaled from the texel alpha to
	 * clamp(uAlphaScale * texel.a + uAlphaConst), with zero texel alpha treated as 1, and the
	 * result is multiplied by uAlpha.
	 */
	private static final String FRAGMENT_SHADER =
			"precision mediump float;\n" +
			"\n" +
			"varying vec2 vTextureCoord;\n" +
			"varying float vProgressSide;\n" +
			"\n" +
			"uniform float uAlpha;\n" +
			"uniform float uAlphaScale;\n" +
			"uniform float uAlphaConst;\n" +
			"uniform vec3 uColor;\n" +
			"uniform sampler2D sTexture;\n" +
			"\n" +
			"\n" +
			"void main() {\n" +
			"  vec4 texel = texture2D(sTexture, vTextureCoord);\n" +
			"  vec3 rgb = uColor * texel.rgb;\n" +
			"  float a = uAlpha * (vProgressSide < 0.0 ? 0.0 : 1.0);\n" +
			"  float texelA = texel.a;\n" +
			"  float aScaled = clamp(uAlphaScale * texelA + uAlphaConst, 0.0, 1.0); \n" +
			"  gl_FragColor = vec4(rgb * aScaled/(texelA == 0.0 ? 1.0 : texelA), aScaled) * a;\n" +
			"}\n";

	public final int routeProgressLocation;
	public final int mvpMatrixLocation;
	public final int scaleLocation;
	public final int alphaLocation;
	public final int alphaConstLocation;
	public final int alphaScaleLocation;
	public final int colorLocation;

	public RouteProgram() {
		super(VERTEX_SHADER, FRAGMENT_SHADER);

		routeProgressLocation = getUniformLocation("uRouteProgress");
		mvpMatrixLocation = getUniformLocation("uMVPMatrix");
		scaleLocation = getUniformLocation("uScale");
		alphaLocation = getUniformLocation("uAlpha");
		alphaConstLocation = getUniformLocation("uAlphaConst");
		alphaScaleLocation = getUniformLocation("uAlphaScale");
		colorLocation = getUniformLocation("uColor");
	}

	public static class ProgramState {
		public boolean visible;
		public float width;
		public float[] points;
	}
}
