/*
 * Supplies render factories that share a disk cache. INSTANCE is set once when the class loads:
 * the factory-supplied hook is used if one is present, otherwise a default provider. Each
 * createCache call opens one DiskCache for the directory. Texture uploaders and label loaders made
 * through the returned factory all share that cache.
 */
package app.render;

import com.welrira.opengl.NativeCacheManagerFactory;

import app.map.render.listener.ExtendedMapListener;

import java.io.File;

public class RenderCacheProvider {
    public static final RenderCacheProvider INSTANCE;

    static {
        RenderCacheProvider hook = NativeCacheManagerFactory.instance;
        INSTANCE = hook != null ? hook : new RenderCacheProvider();
    }

    public RenderFactory createCache(File directory, ExtendedMapListener contract) {
        final DiskCache cache = new DiskCache(directory, contract);
        // Each create method returns a new object on every call, while getCache always returns the
        // same cache.
        return new RenderFactory() {
            @Override
            public BitmapTextureLoader createStore() {
                return new BitmapTextureLoader();
            }

            @Override
            public DiskCache getCache() {
                return cache;
            }

            @Override
            public TextureUploader createTexture() {
                return new TextureUploader(cache);
            }

            @Override
            public TextureLoader createLabel(GlyphAtlasInfo variant) {
                return new TextureLoader(variant, cache);
            }

            @Override
            public TileAtlas createBatch(GlyphSource source, TileLayerData data) {
                return new TileAtlas(source, data);
            }
        };
    }
}
