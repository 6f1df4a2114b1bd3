/*
 * Keeps texture files in a cache subdirectory named after the app's versionCode, using -1 when the
 * lookup fails. Each named file is handed to RenderCacheProvider with the shared listener. When
 * the current version's directory is absent, every textures-* directory in the cache dir is
 * deleted first.
 */
package app.render;

import android.content.Context;
import android.content.pm.PackageManager;

import app.map.render.listener.ExtendedMapListener;

import java.io.File;

public class TextureCache {
	public final File dir;
	public final ExtendedMapListener loader;

	public TextureCache(Context context, ExtendedMapListener listener) {
		loader = listener;
		File base = context.getCacheDir();
		int version;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException | RuntimeException e) {
			version = -1;
		}
		String dirName = "textures-" + version;
		dir = new File(base, dirName);
		// The current directory is not created here; this only removes directories left from other
		// versions.
		if (!dir.exists()) {
			clearStaleCaches(context);
		}
	}

	public RenderFactory loadTexture(String name) {
		File cached = new File(dir, name);
		return RenderCacheProvider.INSTANCE.createCache(cached, loader);
	}

	public static void clearStaleCaches(Context context) {
		File[] files = context.getCacheDir()
			.listFiles(f -> f.isDirectory() && f.getName().startsWith("textures-"));
		if (files != null) {
			for (File file : files) {
				DiskCache.deleteRecursive(file);
			}
		}
	}
}
