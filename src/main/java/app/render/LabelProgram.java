/*
 * Shader pair for text labels. The vertex shader pushes each vertex away from its anchor by a
 * scale-dependent offset, clamped to a length limit. The fragment shader composites the glyph
 * texel over the vertex color. The constructor resolves the alpha, matrix and scale uniforms.
 */
package app.render;

public class LabelProgram extends NamedElement {
    /**
     * Worked example: aOffset (3, 4) with uScale 2 gives an offset of (6, 8), length 10. With
     * aLength 5 and aWidthToLength 0 the limit is 5, so magnitude is 0.5 and the final offset is
     * (3, 4). Epsilon keeps a zero offset from dividing by zero. The output color is premultiplied
     * by aColor.a.
     */
    public static final String VERTEX_SHADER = ShaderProgram.VERTEX_PREFIX +
            "const float epsilon = 1E-24;\n\n" +
            "uniform float uAlpha;\n" +
            "uniform mat4 uMVPMatrix;\n" +
            "uniform float uScale;\n\n" +
            "attribute vec2 aPosition;\n" +
            "attribute vec2 aOffset;\n" +
            "attribute float aLength;\n" +
            "attribute float aWidthToLength;\n" +
            "attribute vec2 aTextureCoord;\n" +
            "attribute vec4 aColor;\n\n" +
            "varying vec2 vTextureCoord;\n" +
            "varying vec4 vColor;\n\n" +
            "void main() {\n" +
            "  vec2 offset = aOffset * uScale;\n" +
            "  float limit = aLength * length(vec2(uScale * aWidthToLength, 1));\n" +
            "  float magnitude = min(1.0, limit / max(length(offset), epsilon));\n" +
            "  gl_Position = uMVPMatrix * vec4(aPosition + offset * magnitude, 0, 1);\n" +
            "  vTextureCoord = aTextureCoord;\n" +
            "  vColor = vec4(aColor.rgb * aColor.a, aColor.a);\n" +
            "}\n";

    public final int alphaLocation;
    public final int mvpLocation;
    public final int scaleLocation;

    public LabelProgram() {
        // The texel is laid over the premultiplied vertex color (texel + vColor * (1 - texel.a)),
        // then the whole result is scaled by uAlpha.
        super(VERTEX_SHADER,
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "varying vec4 vColor;\n" +
                "uniform float uAlpha;\n" +
                "uniform sampler2D sTexture;\n" +
                "void main() {\n" +
                "  vec4 texel = texture2D(sTexture, vTextureCoord); \n" +
                "  gl_FragColor = (texel + vColor * (1.0 - texel.a)) * uAlpha; \n" +
                "}\n");
        this.alphaLocation = findUniformLocation("uAlpha");
        this.mvpLocation = findUniformLocation("uMVPMatrix");
        this.scaleLocation = findUniformLocation("uScale");
    }

}
