/*
 * Creates a GL texture object, sets linear filtering and the requested wrap modes, reads the image
 * size from the resource, then has a loader decode and upload the pixels. The texture stays bound
 * through construction because the loader uploads into whatever texture is bound.
 */
package app.render;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

public class Texture extends GlUtils {
	/**
	 * GL name of the texture, from glGenTextures.
	 */
	public int textureId;
	public final int width;
	public final int height;

	public enum WrapMode {
		REPEAT(GLES20.GL_REPEAT),
		MIRRORD_REPEAT(GLES20.GL_MIRRORED_REPEAT),
		CLAMP_TO_EDGE(GLES20.GL_CLAMP_TO_EDGE);

		public final int glValue;

		private WrapMode(int glValue) {
			this.glValue = glValue;
		}
	}

	public Texture(RenderFactory renderFactory, String name, Resources resources, int sourceId) {
		// Defaults to no swap and clamping on both axes.
		this(renderFactory, name, resources, sourceId, false, WrapMode.CLAMP_TO_EDGE, WrapMode.CLAMP_TO_EDGE);
	}

	public Texture(RenderFactory renderFactory, String name, Resources resources, int sourceId, boolean swap, WrapMode wrapS, WrapMode wrapT) {
		int[] texturenames = new int[1];
		GLES20.glGenTextures(1, texturenames, 0);
		GlUtil.checkGlError("glGenTextures");
		textureId = texturenames[0];
		int maxFilter = GLES20.GL_LINEAR;
		int minFilter = GLES20.GL_LINEAR;
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
		GlUtil.checkGlError("glBindTexture");
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
		GlUtil.checkGlError("glTexParameterf");
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, maxFilter);
		GlUtil.checkGlError("glTexParameterf");
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrapS.glValue);
		GlUtil.checkGlError("glTexParameteri");
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrapT.glValue);
		GlUtil.checkGlError("glTexParameteri");
		BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
		// Only the header is read here, so width and height are known without decoding pixels;
		// scaling is off to match the full decode.
		sizeOptions.inJustDecodeBounds = true;
		sizeOptions.inScaled = false;
		BitmapFactory.decodeResource(resources, sourceId, sizeOptions);
		width = sizeOptions.outWidth;
		height = sizeOptions.outHeight;

		// The texture bound above receives the upload, so no other texture may be bound between
		// these steps.
		final BitmapTextureLoader loader = renderFactory.createStore();
		loader.loadFromResource(name, resources, sourceId, width, height, swap);
	}

	public void bind() {
		// Binds to texture unit 0, replacing whatever that unit held.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
	}

}
