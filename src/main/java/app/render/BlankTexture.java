/*
 * Creates a 2x2 luminance GL texture with no pixel data and wraps it with one subtexture.
 * createBlank allocates the texture ids, sizes the image, checks for a GL error, then builds the
 * holder. getSubtexture returns that same subtexture for every index.
 */
package app.render;

import android.opengl.GLES20;

public class BlankTexture extends TextureHolder {

    public final PointSubtexture subtexture;

    public BlankTexture(int[] ids, int width, int height) {
        super(ids, width, height);
        // The third and fourth arguments are the inverse of the size, which is 0.5 each for the
        // 2x2 texture made by createBlank.
        subtexture = new PointSubtexture(0, 0,
                1f / width,
                1f / height, 0, 0,
                1, 1);
    }

    public static BlankTexture createBlank() {
        int[] ids = GlUtils.createTextures();

        // A null pixel pointer only allocates the 2x2 storage, so GL leaves its contents
        // undefined.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE,
                2, 2, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, null);
        GlUtil.checkGlError("glTexImage2D");

        return new BlankTexture(ids, 2, 2);
    }

    public PointSubtexture getSubtexture(int texture) {
        return subtexture;
    }

    public int getScale() {
        return 0;
    }
}
