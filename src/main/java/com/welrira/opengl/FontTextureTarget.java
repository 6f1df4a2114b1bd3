/*
 * Allocates GL font textures and writes rendered font bitmaps to the disk cache through native
 * calls: whole lines to the "line" file and regions under their key.
 */
package com.welrira.opengl;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.render.DiskCache;
import app.render.GlUtil;
import app.render.TextureUploader;

public class FontTextureTarget extends TextureUploader {

	private final CacheManager owner;

	public FontTextureTarget(CacheManager cacheManager, DiskCache diskCache) {
		super(diskCache);
		this.owner = cacheManager;
	}

	@Override
	public void allocateTexture(int width, int height, boolean swap) {
		// swap picks two-channel luminance-alpha, otherwise four-channel RGBA. GLES 2.0 needs
		// internal format and format to match, so one value fills both, and null data reserves
		// storage without filling it.
		int format = swap ? GLES20.GL_LUMINANCE_ALPHA : GLES20.GL_RGBA;
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, null);
		GlUtil.checkGlError("glTexImage2D");
	}

	@Override
	public boolean uploadToIndexedFile(Bitmap bitmap, int top, int lineHeight, boolean swap) {
		// top is passed as the native line number.
		return NativeCacheManagerFactory.flushFontTextureLine(bitmap, top, lineHeight, swap, this.owner.diskCache.pathFor("line"));
	}

	@Override
	public boolean upload(Bitmap bitmap, String key, int left, int top) {
		return NativeCacheManagerFactory.flushFontTextureRegion(bitmap, left, top, key);
	}
}
