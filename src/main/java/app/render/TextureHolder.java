/*
 * Owns texture ids and the texture's aspect ratio. bindTexture binds the first id to GL_TEXTURE_2D
 * on texture unit 0 and checks for a GL error after each call.
 */
package app.render;

import android.opengl.GLES20;

public class TextureHolder extends GlUtils {

    public final int[] textureIds;

    /**
     * Aspect ratio (width / height).
     */
    public final float aspect;

    public TextureHolder(int[] textureIds, int width, int height) {
        this.textureIds = textureIds;
        // Uses float division, so 1920 by 1080 gives about 1.778; a zero height yields an infinite
        // or NaN aspect.
        this.aspect = (float) width / (float) height;
    }

    public void bindTexture() {
        int texture = textureIds[0];
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GlUtil.checkGlError("glActiveTexture");

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GlUtil.checkGlError("glBindTexture");
    }
}
