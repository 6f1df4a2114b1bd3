/*
 * Writes bitmaps to PNG files and copies the shared TextureBuffer's pixels into the texture bound
 * to GL_TEXTURE_2D. buffer must be assigned before allocateTexture or any upload, since both read
 * it.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TextureUploader extends GlUtils {
	public TextureBuffer buffer;
	public boolean dirty;

	public final DiskCache provider;

	public TextureUploader(final DiskCache provider) {
		this.provider = provider;
	}

	/**
	 * Allocates storage with no initial data, in the buffer bitmap's GL format and type.
	 */
	public void allocateTexture(final int width, final int height, final boolean buffered) {

		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0,
				buffer.internalFormat, width, height, 0,
				buffer.internalFormat, buffer.type,
				null);
		GlUtil.checkGlError("glTexImage2D");
	}

	public static class TextureBuffer {
		public final Bitmap bitmap;
		public final Canvas canvas;

		public final int internalFormat;
		public final int type;

		public TextureBuffer(int width, int height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvas = createFlippedCanvas(bitmap);
			this.internalFormat = GLUtils.getInternalFormat(bitmap);
			this.type = GLUtils.getType(bitmap);

			clear();
		}

		public void clear() {
			// CLEAR mode zeroes every pixel, alpha included, instead of blending transparent over
			// them.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}
	}

	/**
	 * The upload always sends buffer.bitmap at the offsets, whether or not the save worked; the
	 * result reports only the PNG write, and an IOException gives false.
	 */
	public final boolean saveAndUpload(final Bitmap bitmap, final String path, final int xOffset, final int yOffset){
		boolean res = false;

		try {
			final OutputStream out = new FileOutputStream(path);

			res = bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
			out.close();
		} catch(IOException ignored) {
			res = false;
		}

		GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, xOffset, yOffset, buffer.bitmap, buffer.internalFormat, buffer.type);
		GlUtil.checkGlError("texSubImage2D");

		return res;
	}


	/**
	 * Uses the provider.linePath(index) naming that TextureLoader.loadAll reads back, at x offset
	 * 0.
	 */
	public boolean uploadToIndexedFile(final Bitmap bitmap, final int index, final int yOffset, final boolean isLast) {
		return saveAndUpload(bitmap, provider.linePath(index), 0, yOffset);
	}

	public boolean upload(final Bitmap bitmap, final String path, final int xOffset, final int yOffset) {
		return saveAndUpload(bitmap, path, xOffset, yOffset);
	}
}
