/*
 * Builds byte-bounded LRU caches of bitmap drawables behind the BitmapCache interface, from one
 * shared factory instance.
 */
package app.map.draw.cache;

import android.annotation.TargetApi;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

public class LruBitmapCacheFactory implements CacheFactory {
    @TargetApi(12)
    public static class InstanceHolder {
        public static final CacheFactory instance = new LruBitmapCacheFactory();
    }

    public LruBitmapCacheFactory() {}

    public <K> BitmapCache<K> createCache(int maxSize) {
        final LruCache<K, BitmapDrawable> cache = new LruCache<K, BitmapDrawable>(maxSize) {
            @Override
            public int sizeOf(K key, BitmapDrawable value) {
                // Entries weigh their bitmap's bytes, so maxSize is a byte budget: a 32 by 32
                // ARGB_8888 bitmap counts 4096.
                return value.getBitmap().getByteCount();
            }
        };
        // Adapter that forwards each call to the LRU cache.
        return new BitmapCache<K>() {
            @Override
            public BitmapDrawable get(K key) {
                return cache.get(key);
            }

            @Override
            public void put(K key, BitmapDrawable value) {
                cache.put(key, value);
            }

            @Override
            public void evictAll() {
                cache.evictAll();
            }
        };
    }
}
