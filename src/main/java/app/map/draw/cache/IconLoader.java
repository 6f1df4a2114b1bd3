/*
 * Turns icon ids into cached, rendered drawables. loadIcons must run first: it builds one IconSet
 * per icon type found in the route registry, wrapping scaled types, and empties the LRU cache.
 * renderDrawable then finds the set, maps the id to a frame index, draws that frame into a fresh
 * bitmap and caches the drawable under type, id and rotation. The set map and the cache are read
 * and written inside methods synchronized on the loader.
 */
package app.map.draw.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;

import com.welrira.ui.graphics.DrawableKey;

import app.data.NameTree;
import app.icons.IconSource;
import app.model2.HashedDeviceWrapper;
import app.model2.RouteRegistry;
import app.sprite.SpriteAtlas;
import app.sprite.SpriteFrame;
import app.sprite.SpriteRenderer;
import app.util.PrefixIndexBuilder;
import app.util.SparseIntSource;

import java.util.EnumMap;

public class IconLoader implements IconSource {
    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(IconLoader.class);

    public final Resources resources;
    public final BitmapCache<CacheKey> bitmapCache;
    /**
     * Filled only by loadIcons; a type whose resource was absent has no entry, so lookups for it
     * give null.
     */
    public final EnumMap<IconType, IconSet> iconSets = new EnumMap<>(IconType.class);

	public IconLoader(Resources resources, int bitmapCacheSize) {
		this.resources = resources;
        // The cache size is a byte budget, since the LRU cache weighs each entry by its bitmap's
        // byte count.
        bitmapCache = ((LruBitmapCacheFactory) LruBitmapCacheFactory.InstanceHolder.instance).createCache(bitmapCacheSize);
	}

    @Override
    public synchronized Drawable getDrawable(IconType iconType, int id) {
        return renderDrawable(iconType, id, 0);
    }

    public synchronized Drawable renderDrawable(IconType iconType, int id, int rotation) {
        if (iconType == null) {
            return null;
        }

        // Rotation is part of the key because getRaster picks a flipped frame variant from it, so
        // each rotation of an id is cached separately.
        CacheKey key = new CacheKey(iconType, id, rotation);
        Drawable cachedBitmap = bitmapCache.get(key);
        if (cachedBitmap != null) {
            return cachedBitmap;
        }

        IconSet s = getIconSet(iconType);
        if (s == null) {
            return null;
        }

        // indexOf turns the icon id into a frame index, or -1 when the sheet lacks the id.
        int index = s.indexOf(id);
        if (index == -1) {
            return null;
        }

        SpriteFrame raster = s.getRaster(index, rotation);
        BitmapDrawable drawable = null;
        if (raster != null && raster.getWidth() > 0 && raster.getHeight() > 0) {
            Bitmap bitmap = null;
            // Two attempts: an OutOfMemoryError on the first empties the cache and retries; a
            // second failure leaves bitmap null, so null is returned and nothing is cached.
            for (int pass = 1; pass >= 0; pass -= 1) {
                try {
                    bitmap = Bitmap.createBitmap(raster.getWidth(), raster.getHeight(), Bitmap.Config.ARGB_8888);
                    break;
                } catch (OutOfMemoryError error) {
                    logger.debug("Error allocating bitmap", error);
                    bitmapCache.evictAll();
                }
            }

            if (bitmap != null) {
                // The frame is drawn at the bitmap's origin with zoom 1, the bitmap being sized to
                // the frame.
                s.draw(new CanvasBitmapDrawer(bitmap), 0, 0, index, rotation, 1);
                bitmapCache.put(key, drawable = new BitmapDrawable(resources, bitmap));
            }
        }

        return drawable;
    }

    public synchronized IconSet getIconSet(IconType type) {
        return iconSets.get(type);
    }

    @Override
    public IconSet resolveStyle(IconType type) {
        return getIconSet(type);
    }

    /**
     * A category without an icon of its own shows its nearest ancestor's: the prefix index built
     * in loadIcons gives the frame, and the key names the first id drawn with that frame. Before
     * the icons are loaded, or for a code outside the index, the key keeps the category id.
     */
    @Override
    public synchronized DrawableKey getDrawableKey(int categoryId) {
        int id = categoryId;
        IconSet set = getIconSet(IconType.PLACE_CATEGORY);
        if (set != null && set.bitmapSource instanceof SparseIntSource) {
            int frame = ((SparseIntSource) set.bitmapSource).sparse.get(categoryId, -1);
            SpriteAtlas sheet = set.data.sheet;
            // A frame of -1 skips the loop; otherwise the first identifier mapped to the same
            // frame wins.
            for (int i = 0; frame >= 0 && i < sheet.identifiers.length; i++) {
                if (sheet.mappings[i] == frame) {
                    id = sheet.identifiers[i];
                    break;
                }
            }
        }
        return DrawableKey.ofLayered(id, IconType.PLACE_CATEGORY);
    }

    public synchronized void loadIcons(RouteRegistry data, NameTree names) {
        // Old sets and cached drawables are dropped first, so nothing rendered from earlier data
        // survives a reload.
        iconSets.clear();
        bitmapCache.evictAll();

        int[] i1 = new int[1];
        int[] i2 = new int[1];

        for (IconType s : IconType.values()) {
            HashedDeviceWrapper icnData = data.get(s.resourceName);
            if (icnData == null) continue;

            SpriteRenderer spriteRenderer = new SpriteRenderer(icnData);

            final int size = spriteRenderer.sheet.identifiers.length;
            // Maps each icon id to its frame index; a repeated id keeps the last mapping put.
            SparseIntArray a = new SparseIntArray(size);
            for (int i = 0; i < size; ++i) {
                SpriteAtlas sheet = spriteRenderer.sheet;
                i1[0] = sheet.identifiers[i];
                i2[0] = sheet.mappings[i];

                a.put(i1[0], i2[0]);
            }

            // Ordinal 0, PLACE_CATEGORY, gets the prefix index built with the name tree, which
            // getDrawableKey depends on; that constant must stay first.
            SparseIntSource index = (s.ordinal() != 0) ? new SparseIntSource(a) : new PrefixIndexBuilder(a, names);

            // SPEED_LIMIT and SPEED_LIMIT_SCALED share one resource, and the suffix keeps their
            // set names apart.
            IconSet iconSet = new IconSet(
                    (s.scale != 1) ? s.resourceName + " (s)" : s.resourceName,
                    index,
                    spriteRenderer
            );
            iconSets.put(s, (s.scale != 1) ? new ScaledIconSet(iconSet, s.scale) : iconSet);
        }
    }

    /**
     * Cache key; equal type, id and rotation give equal keys and equal hashes.
     */
    public static class CacheKey {
        public final IconType iconType;
        public final int id;
        public final int rotation;

        public CacheKey(IconType iconType, int id, int rotation) {
            this.iconType = iconType;
            this.id = id;
            this.rotation = rotation;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof CacheKey)) return false;

            CacheKey cacheKey = (CacheKey) object;
            return iconType == cacheKey.iconType && id == cacheKey.id && rotation == cacheKey.rotation;
        }

        @Override
        public int hashCode() {
            // Example: rotation 0 and id 5 give 31, then 966, and the hash is the type's hash plus
            // 29946.
            int result = rotation + 31;
            result = 31 * result + id;
            return iconType.hashCode() + 31 * result;
        }
    }
}
