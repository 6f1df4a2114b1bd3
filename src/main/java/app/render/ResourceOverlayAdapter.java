/*
 * LayerCache whose items come from Android drawables. The three public constructors wrap styled
 * metrics, raw resource ids or one leveled drawable in a DrawableItemSource. The private
 * constructor passes that source twice, with a new RectFactory, to the parent.
 */
package app.render;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.graphics.Metrics;

public class ResourceOverlayAdapter extends LayerCache {
    public ResourceOverlayAdapter(RenderFactory transformer, Resources resources, Metrics[] styledResources) {
        this(transformer, new StyledDrawableList(resources, styledResources));
    }

    public ResourceOverlayAdapter(RenderFactory transformer, Resources resources, int... rawResourceIds) {
        this(transformer, new ResourceDrawableList(resources, rawResourceIds));
    }

    public ResourceOverlayAdapter(RenderFactory transformer, Drawable drawableResource, int[] resourceMap) {
        this(transformer, new DrawableLevelProvider(drawableResource, resourceMap));
    }

    private ResourceOverlayAdapter(RenderFactory transformer, DrawableItemSource p) {
        super(transformer, p, new RectFactory(), p);
    }
}
