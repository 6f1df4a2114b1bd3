/*
 * Compiles and drives a shader pair for textured billboards. The vertex shader places a unit quad
 * around a 2D center, spreading it along camera right and up vectors scaled by a per-billboard
 * size. The fragment shader remaps the texel color through a two-component color transform, then
 * multiplies by vertex color and a global alpha. The constructor compiles both shaders, resolves
 * the uniform locations and builds an attribute binder from the textured-color vertex format,
 * which later uniform setters rely on.
 */
package app.render;

import android.opengl.GLES20;

public class BillboardProgram extends ShaderProgram {

    /**
     * Each vertex is center + right * (x * width) + up * (y * height), with the center at z = 0.
     * For example, aPosition (0.5, -0.5) and size (20, 10) give center + right * 10 - up * 5.
     */
    public static final String VERTEX_SHADER = ShaderProgram.VERTEX_PREFIX +
            "uniform mat4 uMVPMatrix;\n" +
            "uniform vec3 uCameraRight;\n" +
            "uniform vec3 uCameraUp;\n" +
            "uniform vec2 uBillboardCenter;\n" +
            "uniform vec2 uBillboardSize;\n" +
            "uniform vec2 uColorTransform;\n" +
            "uniform float uAlpha;\n\n" +
            "attribute vec2 aPosition;\n" +
            "attribute vec2 aTextureCoord;\n" +
            "attribute vec4 aColor;\n\n" +
            "varying vec2 vTextureCoord;\n" +
            "varying vec4 vColor;\n\n" +
            "void main() {\n" +
            "    vec3 center = vec3(uBillboardCenter, 0);\n" +
            "    float sx = aPosition.x * uBillboardSize.x;\n" +
            "    float sy = aPosition.y * uBillboardSize.y;\n" +
            "    vec3 vertexWorld = center + uCameraRight * sx + uCameraUp * sy;\n" +
            "    gl_Position = uMVPMatrix * vec4(vertexWorld, 1);\n" +
            "    vTextureCoord = aTextureCoord;\n" +
            "    vColor = aColor;\n" +
            "}\n";
    public final float[] scratch;
    public final int mvpLocation;
    public final int cameraRightLocation;
    public final int cameraUpLocation;
    public final int billboardCenterLocation;
    public final int billboardSizeLocation;
    public final int colorTransformLocation;
    public final int alphaLocation;

    public final AttributeBinder binder;

    public BillboardProgram() {
        super(VERTEX_SHADER,
                "precision mediump float;\n\n" +
                "uniform float uAlpha;\n" +
                "uniform vec2 uColorTransform;\n" +
                "uniform sampler2D sTexture;\n\n" +
                "varying vec2 vTextureCoord;\n" +
                "varying vec4 vColor;\n\n" +
                "void main() {\n" +
                "  vec4 texel = texture2D(sTexture, vTextureCoord);\n" +
                "  float a = texel.a;\n" +
                "  vec3 rgb = texel.rgb * uColorTransform[0] + vec3(a, a, a) * uColorTransform[1];\n" +
                "  gl_FragColor = vColor * vec4(rgb, a) * uAlpha;\n" +
                "}\n");
        this.scratch = new float[6];
        this.mvpLocation = findUniformLocation("uMVPMatrix");
        this.cameraRightLocation = getUniformLocation("uCameraRight");
        this.cameraUpLocation = getUniformLocation("uCameraUp");
        this.billboardCenterLocation = getUniformLocation("uBillboardCenter");
        this.billboardSizeLocation = getUniformLocation("uBillboardSize");
        this.colorTransformLocation = getUniformLocation("uColorTransform");
        this.alphaLocation = getUniformLocation("uAlpha");

        VertexAttributes vf = TexturedColorVertexFormat.FORMAT;

        // The binder is built from the vertex format's attribute list and stride and is bound to
        // this program.
        this.binder = new AttributeBinder(vf.attributes, vf.getStride(), this);
    }

    /**
     * The cast fails with a ClassCastException for any ShaderParams that is not a TransformState.
     * The state itself uploads the matrix at the MVP location; -1 is passed as its second
     * location.
     */
    public void setMvpMatrix(ShaderParams instances) {
        int location = mvpLocation;
        TransformState transform = (TransformState) instances;
        transform.applyUniforms(location, -1);
    }

    public void setColorTransform(boolean flip) {
        // With flip false the transform is (1, 0), so rgb is the texel rgb unchanged. With flip
        // true it is (-1, 1), so rgb becomes a - rgb; a texel (0.2, 0.2, 0.2, 0.8) turns into 0.6
        // per channel.
        GLES20.glUniform2f(colorTransformLocation, flip ? -1.0F : 1.0F, !flip ? 0.0F : 1.0F);
        GlUtil.checkGlError("glUniform2f");
    }

}
