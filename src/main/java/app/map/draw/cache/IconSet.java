/*
 * Binds a sprite renderer to an id index and offers frame lookup and drawing for one icon type.
 * draw stores the target drawer in a field and hands the renderer the RenderHost, so drawer and
 * render call share state, which is why draw is synchronized.
 */
package app.map.draw.cache;

import android.graphics.Bitmap;

import app.map.draw.BitmapDrawer;
import app.sprite.Sprite;
import app.sprite.SpriteAtlas;
import app.sprite.SpriteFrame;
import app.sprite.SpriteRenderer;
import app.util.CountedIndexMap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class IconSet {
    public final CountedIndexMap bitmapSource;
    public final SpriteRenderer data;
    /**
     * The copy constructor shares this map, so a wrapped set and its copy use one cache.
     */
    public final Map<Sprite, WeakReference<Bitmap>> cache;
    public final String name;

    public final SpriteRenderer.RenderTarget options = new RenderHost();
    /**
     * Set by each draw call before rendering; holds the drawer of the most recent call.
     */
    public BitmapDrawer listener;

    public IconSet(String name, CountedIndexMap bitmapSource, SpriteRenderer data) {
        this.bitmapSource = bitmapSource;
        this.data = data;
        this.cache = new HashMap<>();
        this.name = name;
    }

    public IconSet(IconSet iconSet) {
        this.bitmapSource = iconSet.bitmapSource;
        this.data = iconSet.data;
        this.cache = iconSet.cache;
        this.name = iconSet.name;
    }

    public synchronized void draw(BitmapDrawer listener, float pointA, float pointB, int index, int rotation, float zoom) {
        this.listener = listener;
        data.draw(options, pointA, pointB, index, rotation, zoom);
    }

    /**
     * Linear scan of the sheet; the first matching identifier gives its frame index, and -1 means
     * absent.
     */
    public int indexOf(int id) {
        SpriteAtlas sheet = data.sheet;
        for (int i = 0; i < sheet.identifiers.length; ++i ) {
            if (sheet.identifiers[i] == id) {
                return sheet.mappings[i];
            }
        }
        return -1;
    }

    public SpriteFrame getRaster(int index, int rotation) {
        SpriteAtlas sheet = data.sheet;
        // The flip flags the renderer derives from rotation select the sheet variant, then the
        // frame is taken by index.
        return sheet.selectIconSet(data.isFlipY(rotation), data.isFlipX(rotation)).getFrame(index);
    }

    public int size() {
        return data.sheet.mappings.length;
    }

    /**
     * The target handed to the renderer; it leads back to this set's drawer and bitmap cache.
     */
    public class RenderHost implements SpriteRenderer.RenderTarget {
        public final IconSet owner = IconSet.this;
    }
}
