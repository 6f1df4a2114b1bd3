/*
 * Serves drawables from a fixed list of resource ids: index i maps to drawableIds[i] both as its
 * source index and for loading, and the base gets 0.5f, 0.5f. An index outside the list throws
 * ArrayIndexOutOfBoundsException.
 */
package app.render;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourceDrawableList extends DrawableItemSource {

    public final Resources resources;
    public final int[] drawableIds;

    /**
     * The varargs array is stored as given, and its length is the item count.
     */
    public ResourceDrawableList(Resources resources, final int... drawableIds) {
        super(0.5f, 0.5f);
        this.resources = resources;
        this.drawableIds = drawableIds;
    }

    @Override
    public int toSourceIndex(int index) {
        return drawableIds[index];
    }

    @Override
    public Drawable getDrawable(int index) {
        return resources.getDrawable(drawableIds[index]);
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }
}
