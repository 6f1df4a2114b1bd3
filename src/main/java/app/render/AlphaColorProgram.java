/*
 * Builds a shader program that transforms 2D vertices by uMVPMatrix and multiplies each vertex
 * color, alpha included, by the uAlpha uniform, so one value fades the whole color for the ONE,
 * ONE_MINUS_SRC_ALPHA blending set in ShaderProgram.use.
 */
package app.render;

public class AlphaColorProgram extends ShaderProgram {

    public static final String VERTEX_SHADER = ShaderProgram.VERTEX_PREFIX +
            "uniform float uAlpha;\n" +
            "uniform mat4 uMVPMatrix;\n" +
            "attribute vec2 aPosition;\n" +
            "attribute vec4 aColor;\n" +
            "varying vec4 vColor;\n" +
            "void main() {\n" +
            "  gl_Position = uMVPMatrix * vec4(aPosition, 0, 1);\n" +
            "  vColor = aColor * uAlpha;\n" +
            "}\n";

    public final int alphaLocation;
    public final int mvpMatrixLocation;

    public AlphaColorProgram() {
        super(VERTEX_SHADER,
                  "precision mediump float;\n"
                + "varying vec4 vColor;\n"
                + "void main() {\n"
                + "  gl_FragColor = vColor; \n"
                + "}\n");

        // findUniformLocation does not throw: a uniform the linker dropped yields -1 here, which
        // GL ignores when set.
        alphaLocation = findUniformLocation("uAlpha");
        mvpMatrixLocation = findUniformLocation("uMVPMatrix");
    }
}
