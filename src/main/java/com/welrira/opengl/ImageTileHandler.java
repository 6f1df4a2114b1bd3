/*
 * Tile atlas that first tries to load its whole texture from the disk cache file "tile", and
 * writes each uploaded tile to that file.
 */
package com.welrira.opengl;

import android.graphics.Bitmap;

import app.render.GlyphSource;
import app.render.TileAtlas;
import app.render.TileLayerData;

public class ImageTileHandler extends TileAtlas {

	private final CacheManager owner;

	public ImageTileHandler(CacheManager cacheManager, GlyphSource source, TileLayerData data) {
		super(source, data);
		this.owner = cacheManager;
	}

	@Override
	public void render(TileLayerData data) {
		boolean loaded = NativeCacheManagerFactory.loadImagesTexture(this.owner.diskCache.pathFor("tile"), data.lineCount, data.tileCount, data.tileWidth, data.tileHeight, data.textureWidth, data.textureHeight);
		// The base class renders the tiles itself only when the native load fails.
		if (!loaded) {
			super.render(data);
		}
	}

	@Override
	public void uploadSubImage(Bitmap bitmap, int left, int top, int width, int height) {
		// The native write's result is ignored, so there is no fallback here.
		NativeCacheManagerFactory.flushImagesTextureTile(bitmap, left, top, width, height, this.owner.diskCache.pathFor("tile"));
	}
}
