/*
 * Shader program whose vertex shader scales each 2D vertex by uSize, moves it to uCenter, then
 * applies uMVPMatrix, passing the vertex color through unchanged; the three uniform names go to
 * the ShaderProgram2 base.
 */
package app.render;

public class CenteredSpriteProgram extends ShaderProgram2 {

    public CenteredSpriteProgram() {
        super(CenteredSpriteProgram.SOURCE,
                "precision mediump float;\n" +
                        "varying vec4 vColor;\n" +
                        "void main() {\n" +
                        "  gl_FragColor = vColor;\n" +
                        "}\n",
                "uMVPMatrix", "uCenter", "uSize");
    }

    /**
     * Example: with uCenter (10, 20) and uSize (4, 2), vertex (0.5, -0.5) becomes (12, 19) before
     * the matrix.
     */
    public static final String SOURCE = ShaderProgram.VERTEX_PREFIX +
            "uniform mat4 uMVPMatrix;\n" +
            "uniform vec2 uCenter;\n" +
            "uniform vec2 uSize;\n\n" +
            "attribute vec2 aPosition;\n" +
            "attribute vec4 aColor;\n\n" +
            "varying vec4 vColor;\n\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * vec4(uCenter + aPosition * uSize, 0, 1);\n" +
            "    vColor = aColor;\n" +
            "}\n";


}
