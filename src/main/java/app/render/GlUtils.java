/*
 * Static GLES 2.0 helpers for the current context: reading the texture size limit, creating one
 * configured texture, rounding sizes up to powers of two, and building a vertically mirrored
 * canvas over a bitmap.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import org.slf4j.LoggerFactory;

public class GlUtils {

	static {
		LoggerFactory.getLogger(GlUtils.class);
	}

	public static int getMaxTextureSize() {
		final int[] maxTexSize = new int[1];
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTexSize, 0);
		GlUtil.checkGlError("glGetIntegerv");

		return maxTexSize[0];
	}

	/**
	 * Generates one texture name and leaves it bound to GL_TEXTURE_2D with linear filtering and
	 * clamp-to-edge wrapping, the settings GLES 2.0 needs for sides that are not powers of two.
	 */
	public static int[] createTextures() {
		final int[] textures = new int[1];
		GLES20.glGenTextures(textures.length, textures, 0);
		GlUtil.checkGlError("glGenTextures");

		for (final int texture : textures) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
			GlUtil.checkGlError("glBindTexture");

			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
			GlUtil.checkGlError("glTexParameterf");

			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			GlUtil.checkGlError("glTexParameterf");

			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
			GlUtil.checkGlError("glTexParameteri");

			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
			GlUtil.checkGlError("glTexParameteri");
		}

		return textures;
	}

	/**
	 * Rounds up to an int, then doubles the highest set bit unless n already equals it: 5.2 gives
	 * n 6, bit 4, result 8; 4.0 gives 4; 0 gives 0.
	 */
	public static int nextPowerOfTwo(final double value) {
		int n = (int) Math.ceil(value);
		final int po2 = Integer.highestOneBit(n);
        return po2 << ((po2 == n) ? 0 : 1);
	}

	/**
	 * Mirrors y about the bitmap's middle, so with height 100 a draw at y 10 lands on row 90.
	 */
	public static Canvas createFlippedCanvas(final Bitmap bitmap) {
		final Canvas result = new Canvas(bitmap);
		result.scale(1, -1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
		return result;
	}
}
