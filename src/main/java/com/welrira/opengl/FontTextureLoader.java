/*
 * Loads font textures through native calls rather than the base loader: the whole set from the
 * disk cache file "line", and single regions by their key.
 */
package com.welrira.opengl;

import app.render.DiskCache;
import app.render.GlyphAtlasInfo;
import app.render.TextureLoader;

public class FontTextureLoader extends TextureLoader {

	private final CacheManager owner;

	public FontTextureLoader(CacheManager cacheManager, GlyphAtlasInfo info, DiskCache diskCache) {
		super(info, diskCache);
		this.owner = cacheManager;
	}

	@Override
	public boolean loadAll(int numberOfTextures, int textureWidth, int textureHeight, int cellWidth, boolean swap) {
		// Reads the same file that FontTextureTarget writes one line at a time.
		return NativeCacheManagerFactory.loadFontTexture(this.owner.diskCache.pathFor("line"), numberOfTextures, textureWidth, textureHeight, cellWidth, swap);
	}

	@Override
	public boolean loadFile(String key, int left, int top, int width, int height) {
		// The key goes to native code as is, without pathFor.
		return NativeCacheManagerFactory.loadFontTextureRegion(key, left, top, width, height);
	}
}
