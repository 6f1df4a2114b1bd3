/*
 * Factory handed to the renderer. Each create method returns a new native-backed loader, uploader
 * or atlas that keeps this manager as owner and takes its file paths from the shared disk cache.
 */
package com.welrira.opengl;

import app.render.BitmapTextureLoader;
import app.render.DiskCache;
import app.render.GlyphAtlasInfo;
import app.render.GlyphSource;
import app.render.RenderFactory;
import app.render.TextureLoader;
import app.render.TextureUploader;
import app.render.TileAtlas;
import app.render.TileLayerData;

public class CacheManager implements RenderFactory {

	public final DiskCache diskCache;

	public CacheManager(NativeCacheManagerFactory provider, DiskCache diskCache) {
		this.diskCache = diskCache;
	}

	@Override
	public BitmapTextureLoader createStore() {
		return new TextureHandler(this);
	}

	@Override
	public TileAtlas createBatch(GlyphSource source, TileLayerData layerData) {
		// The atlas's render first tries the cached "tile" file before drawing through the base
		// class.
		return new ImageTileHandler(this, source, layerData);
	}

	@Override
	public TextureUploader createTexture() {
		return new FontTextureTarget(this, this.diskCache);
	}

	@Override
	public TextureLoader createLabel(GlyphAtlasInfo info) {
		return new FontTextureLoader(this, info, this.diskCache);
	}

	@Override
	public DiskCache getCache() {
		return this.diskCache;
	}
}
