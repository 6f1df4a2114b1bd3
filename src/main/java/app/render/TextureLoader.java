/*
 * Fills the texture bound to GL_TEXTURE_2D from image files: loadAll allocates storage and loads
 * one file per horizontal slot through loadFile, which decodes a file and uploads it only when
 * size and pixel format match.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextureLoader extends GlUtils {
	public static final Logger LOG = LoggerFactory.getLogger(TextureLoader.class);

	public final DiskCache provider;
	public final GlyphAtlasInfo textureSource;
	public final int format = GLES20.GL_RGBA;
	public final int type = GLES20.GL_UNSIGNED_BYTE;

	public TextureLoader(
			final GlyphAtlasInfo textureSource,
			final DiskCache provider) {
		this.textureSource = textureSource;
		this.provider = provider;
	}

	/**
	 * Any mismatch logs one reason and skips the upload; format and type must equal GL_RGBA and
	 * GL_UNSIGNED_BYTE, and a decoded bitmap is recycled on every path.
	 */
	public boolean loadFile(final String path, final int x, final int y, final int width, final int height) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		final Bitmap bitmap = BitmapFactory.decodeFile(path, options);

		boolean result = true;
		if (bitmap == null) {
			result = false;
			LOG.info("Bitmap loading failed");
		} else if (bitmap.getWidth() != width) {
			result = false;
			LOG.info("Width mismatch");
		} else if (bitmap.getHeight() != height) {
			result = false;
			LOG.info("Height mismatch");
		} else if (GLUtils.getInternalFormat(bitmap) != format) {
			result = false;
			LOG.info("Format mismatch");
		} else if (GLUtils.getType(bitmap) != type) {
			result = false;
			LOG.info("Type mismatch");
		}

		if (result) {
			GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, x, y, bitmap, format, type);
			GlUtil.checkGlError("texSubImage2D");
		}

		if(bitmap != null) {
			bitmap.recycle();
		}

		return result;
	}


	/**
	 * Height 256, slotHeight 64 and four files put slots at y 192, 128, 64 and 0. Loading stops at
	 * the first failure, leaving earlier slots uploaded and later ones unfilled.
	 */
	public boolean loadAll(final int textureCount, final int slotHeight, final int width, final int height, final boolean preFillData) {
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, type, null);
		GlUtil.checkGlError("glTexImage2D");

		// slots are filled from the top of the texture downwards
		int y = height;
		for(int i = 0; i < textureCount; i++) {
			String path = provider.linePath(i);
			y -= slotHeight;
			if(!loadFile(path, 0, y, width, slotHeight)) {
				return false;
			}
		}

		return true;
	}
}
