/*
 * Keyed store of bitmap drawables with lookup, insertion and clearing of every entry.
 */
package app.map.draw.cache;

import android.graphics.drawable.BitmapDrawable;

public interface BitmapCache<K> {
    BitmapDrawable get(K key);

    void put(K key, BitmapDrawable value);

    void evictAll();
}
