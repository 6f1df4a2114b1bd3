/*
 * Builds Drawables from DrawableKey descriptions, choosing among an Android drawable resource, a
 * vector path parsed from a string resource, and an icon from the IconSource. createDrawable
 * dispatches on the key's kind. Path keys reuse Paths parsed earlier, which are cached by resource
 * id for the life of the factory. Place-category icon keys are first re-resolved through the icon
 * source, and key and style lookups go straight to the IconSource.
 */
package app.graphics;

import android.support.v4.graphics.PathParser;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.SparseArray;

import com.welrira.ui.graphics.DrawableKey;

import app.icons.IconSource;
import app.map.draw.cache.IconSet;
import app.map.draw.cache.IconType;

public final class DrawableFactory {

    public final Resources resources;

    /**
     * Parsed paths keyed by string resource id; entries are never evicted, and scaling happens per
     * drawable, so one cached path serves every scale.
     */
    public final SparseArray<Path> pathCache;

    /** Displayed icons source**/
    public final IconSource iconSource;

    public DrawableFactory(Resources resources, IconSource source) {
        super();
        this.resources = resources;
        this.iconSource = source;
        this.pathCache = new SparseArray();
    }

    public DrawableKey getDrawableKey(int id) {
        return this.iconSource.getDrawableKey(id);
    }

    public IconSet resolveStyle(IconType type) {
        return this.iconSource.resolveStyle(type);
    }

    public Drawable createDrawable(DrawableKey key) {
        Drawable drawable;

        // by ordinal of the key's kind: resource, path data string, icon set entry
        switch(key.kind.ordinal()) {
        case 0:
            // Resources.getDrawable(int) loads without a theme and throws
            // Resources.NotFoundException for an unknown id.
            drawable = this.resources.getDrawable(key.resourceId);
            break;
        case 1:
            drawable = this.createVectorDrawableByPath(key);
            break;
        case 2:
            drawable = this.createVectorDrawableByIcon(key);
            break;
        default:
            // Any kind whose ordinal is above 2 ends here.
            throw new IllegalArgumentException();
        }

        return drawable;
    }

    private Drawable createVectorDrawableByPath(DrawableKey key) {
        Path p;
        int id = key.resourceId;
        // A cache hit skips reading and parsing the string; a miss parses it once and stores the
        // result.
        Path pathInCache = this.pathCache.get(id);

        if(pathInCache == null) {
            SparseArray cache = this.pathCache;
            p = PathParser.createPathFromPathData(this.resources.getString(id));
            cache.put(id, p);
        } else {
            p = pathInCache;
        }

        // scaleX and scaleY are the shape's standard width and height, and the path is scaled from
        // that size to the drawable's bounds. For example, 24 by 24 drawn into bounds of 48 by 48
        // renders the path at twice its size.
        PathShape arrow = new PathShape(p, key.scaleX, key.scaleY);
        return new ShapeDrawable(arrow);
    }

    private Drawable createVectorDrawableByIcon(DrawableKey key) {
        Drawable drawable;

        // Place-category keys are indirect: their resourceId is looked up again through the icon
        // source, and the resolved key's layer and id are used instead.
        if(key.layer == IconType.PLACE_CATEGORY) {
            key = this.getDrawableKey(key.resourceId);
        }

        drawable = this.iconSource.getDrawable(key.layer, key.resourceId);

        return drawable;
    }
}
