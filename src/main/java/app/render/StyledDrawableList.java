/*
 * Serves drawables described by Metrics entries: each entry's code is both the source index and
 * the resource id loaded, and its ratioX and ratioY replace the hot-point ratios, with 0, 0 passed
 * to the base.
 */
package app.render;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.graphics.Metrics;

public class StyledDrawableList extends DrawableItemSource {

    public final Resources resources;
    public final Metrics[] styles;

    public StyledDrawableList(Resources resources, final Metrics[] styles) {
        super(0, 0);
        this.resources = resources;
        this.styles = styles;
    }

    @Override
    public int toSourceIndex(int index) {
        // Because the code doubles as the resource id, two entries with the same code load the
        // same drawable.
        return styles[index].code;
    }

    @Override
    public float hotPointRatioX(int index) {
        return styles[index].ratioX;
    }

    @Override
    public float hotPointRatioY(int index) {
        return styles[index].ratioY;
    }

    @Override
    public Drawable getDrawable(int index) {
        return resources.getDrawable(styles[index].code);
    }

    @Override
    public int getCount() {
        return styles.length;
    }
}
