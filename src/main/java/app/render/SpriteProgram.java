/*
 * Draws textured sprites in OpenGL ES 2.0. The vertex shader scales a unit shape by uSize, shifts
 * it by uCenter and applies the MVP matrix. It also offsets texture coordinates and premultiplies
 * the vertex colour by its alpha. The fragment shader fills the texture's transparent parts with
 * that colour and scales the result by uAlpha. SpriteUniforms uploads the offset and alpha after
 * the matrix uniforms that the base class handles.
 */
package app.render;

import android.opengl.GLES20;

public class SpriteProgram extends ShaderProgram2 {
    public static final String VERTEX_SHADER = ShaderProgram.VERTEX_PREFIX +
            "uniform mat4 uMVPMatrix;\n" +
            "uniform vec2 uCenter;\n" +
            "uniform vec2 uSize;\n" +
            "uniform vec2 uTextureOffset;\n" +
            "uniform float uAlpha;\n" +
            "\n" +
            "attribute vec2 aPosition;\n" +
            "attribute vec2 aTextureCoord;\n" +
            "attribute vec4 aColor;\n" +
            "\n" +
            "varying vec2 vTextureCoord;\n" +
            "varying vec4 vColor;\n" +
            "\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * vec4(uCenter + aPosition * uSize, 0, 1);\n" +
            "    vTextureCoord = uTextureOffset + aTextureCoord;\n" +
            "    float alpha = aColor.a;\n" +
            "    vColor = vec4(aColor.rgb * alpha, alpha);\n" +
            "}\n";

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n" +
            "\n" +
            "uniform sampler2D sTexture;\n" +
            "uniform float uAlpha;\n" +
            "\n" +
            "varying vec2 vTextureCoord;\n" +
            "varying vec4 vColor;\n" +
            "\n" +
            "void main() {\n" +
            "  vec4 texel = texture2D(sTexture, vTextureCoord);\n" +
            "  gl_FragColor = (texel + vColor * (1.0 - texel.a)) * uAlpha;\n" +
            "}\n";

    public final int textureOffsetLocation;
    public final int alphaLocation;
    public final AttributeBinder mesh;

    public SpriteProgram() {
        // The base class receives the matrix, centre and size uniform names; the other two
        // locations are looked up here.
        super(VERTEX_SHADER, FRAGMENT_SHADER, "uMVPMatrix", "uCenter", "uSize");
        textureOffsetLocation = getUniformLocation("uTextureOffset");
        alphaLocation = getUniformLocation("uAlpha");

        VertexAttributes format = TexturedColorVertexFormat.FORMAT;
        // Attribute layout and stride come from the textured-colour vertex format, so the mesh
        // data must match that format.
        mesh = new AttributeBinder(format.attributes, format.getStride(), this);
    }

    public class SpriteUniforms extends MatrixUniforms {
        public float centerX;
        public float centerY;
        public float alpha;

        @Override
        public void upload() {
            super.upload();
            // centerX and centerY are written to the uTextureOffset location, and each GL call is
            // followed by an error check.
            GLES20.glUniform2f(textureOffsetLocation, centerX, centerY);
            GlUtil.checkGlError("glUniform2f");
            GLES20.glUniform1f(alphaLocation, alpha);
            GlUtil.checkGlError("glUniform1f");
        }
    }
}
