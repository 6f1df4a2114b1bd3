/*
 * Bitmap texture loader that tries native code first and falls back to the base class only when
 * the native call fails. The cache path for each key comes from the owner's disk cache.
 */
package com.welrira.opengl;

import android.content.res.Resources;
import android.graphics.Bitmap;

import app.render.BitmapTextureLoader;

public class TextureHandler extends BitmapTextureLoader {

	private final CacheManager owner;

	public TextureHandler(CacheManager cacheManager) {
		this.owner = cacheManager;
	}

	@Override
	public boolean loadFromResource(String key, Resources res, int resource, int width, int height, boolean swap) {
		// Only the base fallback receives res and resource.
		boolean loaded = NativeCacheManagerFactory.loadTexture(this.owner.diskCache.pathFor(key), width, height, swap);
		if (loaded) {
			return true;
		}

		return super.loadFromResource(key, res, resource, width, height, swap);
	}

	@Override
	public void uploadBitmap(Bitmap bitmap, boolean swap, String key) {
		// When the native write succeeds, the base upload is skipped.
		boolean loaded = NativeCacheManagerFactory.flushTexture(bitmap, swap, this.owner.diskCache.pathFor(key));
		if (!loaded) {
			super.uploadBitmap(bitmap, swap, key);
		}
	}
}
