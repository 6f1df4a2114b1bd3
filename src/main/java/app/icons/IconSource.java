package app.icons;

import android.graphics.drawable.Drawable;

import com.welrira.ui.graphics.DrawableKey;

import app.map.draw.cache.IconSet;
import app.map.draw.cache.IconType;

/**
 * The icons the map and the lists show, by icon set and id.
 */
public interface IconSource {

    /**
     * The key of a place category's icon.
     */
    DrawableKey getDrawableKey(int categoryId);

    IconSet resolveStyle(IconType type);

    Drawable getDrawable(IconType type, int id);
}
