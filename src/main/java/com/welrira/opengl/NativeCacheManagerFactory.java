/*
 * Declares the native texture load and flush functions used by the opengl classes and holds a
 * provider instance created once, when the class loads. If the native library fails to load,
 * instance is null and callers must check it before use; any native method called then throws
 * UnsatisfiedLinkError.
 */
package com.welrira.opengl;

import android.graphics.Bitmap;

import app.map.render.listener.ExtendedMapListener;
import app.render.DiskCache;
import app.render.RenderCacheProvider;
import app.render.RenderFactory;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NativeCacheManagerFactory extends RenderCacheProvider {

	/**
	 * Each native returns true on success; TextureHandler and ImageTileHandler fall back to their
	 * base classes when a load returns false.
	 */
	public static native boolean loadTexture(String path, int width, int height, boolean swap);

	public static native boolean flushTexture(Bitmap bitmap, boolean swap, String path); 

	public static native boolean loadFontTexture(String path, int numberOfTextures, int textureWidth, int textureHeights, int cellWidth, boolean swap);

	public static native boolean loadFontTextureRegion(String path, int left, int top, int width, int height);

	public static native boolean flushFontTextureRegion(Bitmap bitmap, int left, int top, String path);

	public static native boolean flushFontTextureLine(Bitmap bitmap, int lineNo, int lineHeight, boolean swap, String path);

	public static native boolean loadImagesTexture(String path, int count, int columnCount, int columnWidth, int columnHeights, int textureWidth, int textureHeights);

	public static native boolean flushImagesTextureTile(Bitmap bitmap, int left, int top, int width, int height, String path);

	public static final Logger logger = LoggerFactory.getLogger(NativeCacheManagerFactory.class);

	public static final RenderCacheProvider instance;

	static {
		RenderCacheProvider provider;
		try {
			// Looks up libnative-extensions.so; on failure the error is logged and instance stays
			// null.
			System.loadLibrary("native-extensions");
			provider = new NativeCacheManagerFactory();
		}
		catch (UnsatisfiedLinkError e) {
			logger.error("Could not load native extensions library", e);
			provider = null;
		}
		instance = provider;
	}

	@Override
	public RenderFactory createCache(File cacheDir, final ExtendedMapListener mapListener) {
		// Each call makes a new CacheManager over a fresh DiskCache for cacheDir, subclassed only
		// to return "native_" as its prefix.
		return new CacheManager(this, new DiskCache(cacheDir, mapListener) {

			@Override
			public String prefix() {
				return "native_";
			}
		});
	}
}
