/*
 * Helpers for maneuver icons: one resolves a route step's maneuver drawable through a per-resource
 * cache, and the others size shape drawables to a view's content area and paint them with filled,
 * anti-aliased defaults.
 */
package app.map.panel;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.SparseArray;
import android.view.View;

import com.welrira.ui.graphics.DrawableKey;

import app.graphics.DrawableFactory;
import app.guidance.alerts.RouteStep;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import lib.core.icons.helpers.ManeuverIcons;

import java.util.HashMap;

public final class ManeuverDrawables {

    public final SparseArray<Drawable> sizeCache = new SparseArray<>();
    public final HashMap<Pair<View, Integer>, Drawable> shapeCache = new HashMap<>();
    public final SparseArray<Drawable> bitmapCache = new SparseArray<>();

    /**
     * The key is built from the step's segment and whether it is the final step. Drawables are
     * cached by the key's resource id in the cache passed as an argument, so a later step with the
     * same resource reuses the first drawable.
     */
    public final Drawable resolveDrawable(RouteStep routeInfo, SparseArray<Drawable> bitmapCache, DrawableFactory instance) {
        DrawableKey key = ManeuverIcons.maneuverKey(routeInfo.segment, routeInfo.isFinalStep());
        Intrinsics.checkExpressionValueIsNotNull(key, "key");
        int drawableId = key.resourceId;
        Drawable drawable = bitmapCache.get(drawableId);
        if (drawable == null) {
            drawable = instance.createDrawable(key);
            bitmapCache.put(drawableId, drawable);
        }
        return drawable;
    }

    /**
     * Only ShapeDrawables are changed: their intrinsic size becomes the view's size minus padding,
     * e.g. a 200-pixel-wide view with 10 pixels of padding on each side gives a width of 180.
     * Other drawables are returned unchanged.
     */
    public final Drawable fitShapeToView(Drawable drawable, View view) {
        if (drawable instanceof ShapeDrawable) {
            ShapeDrawable shapeDrawable = (ShapeDrawable) drawable;
            Paint paint = shapeDrawable.getPaint();
            Intrinsics.checkExpressionValueIsNotNull(paint, "drawable.paint");
            applyPaintDefaults(paint);
            shapeDrawable.setIntrinsicWidth(view.getWidth() - (view.getPaddingLeft() + view.getPaddingRight()));
            shapeDrawable.setIntrinsicHeight(view.getHeight() - (view.getPaddingTop() + view.getPaddingBottom()));
        }
        return drawable;
    }

    public final void applyPaintDefaults(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1);
        paint.setAntiAlias(true);
    }

    public final int getContentHeight(View view) {
        return view.getHeight() - (view.getPaddingTop() + view.getPaddingBottom());
    }
}
