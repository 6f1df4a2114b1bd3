/*
 * Turns indexed Android drawables into glyphs. Subclasses supply getDrawable(i) and getCount. This
 * class reports each drawable's size and hot point, and rasterizes a drawable into a bitmap for a
 * BitmapDrawer. Index mapping is the identity, and size() is getCount(). Hot point ratios are
 * fractions of width and height. They are the same for every index unless a subclass overrides
 * hotPointRatioX or hotPointRatioY.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.map.draw.BitmapDrawer;
import app.model2.Checksum;
import app.util.CountedIndexMap;

public abstract class DrawableItemSource implements CountedIndexMap, GlyphSource {

    public final float hotPointRatioX;
    public final float hotPointRatioY;

    public DrawableItemSource(float hotPointRatioX, float hotPointRatioY) {
        this.hotPointRatioX = hotPointRatioX;
        this.hotPointRatioY = hotPointRatioY;
    }

    @Override
    public Checksum getTexture() {
        // Every source reports the same fixed checksum, which has an empty byte array.
        return new Checksum(0L, 1, new byte[]{});
    }

    public float hotPointRatioX(int i) {
        return hotPointRatioX;
    }

    public float hotPointRatioY(int i) {
        return hotPointRatioY;
    }

    /**
     * The hot point ratios are read once here, while the drawable's intrinsic size is read
     * on each call.
     */
    @Override
    public final Positioned get(final int i) {
        final Drawable drawable = getDrawable(i);
        final float x = hotPointRatioX(i);
        final float y = hotPointRatioY(i);

        return new Positioned() {

            @Override
            public int getWidth() {
                return drawable.getIntrinsicWidth();
            }

            @Override
            public int getHeight() {
                return drawable.getIntrinsicHeight();
            }

            @Override
            public float getHotPointY() {
                // Example: a drawable 40 px high with ratio 0.5 puts the hot point at y = 20.
                return getHeight() * y;
            }

            @Override
            public float getHotPointX() {
                return getWidth() * x;
            }

        };
    }

    public abstract Drawable getDrawable(int i);

    @Override
    public final int size() {
        return getCount();
    }

    @Override
    public final void appendQuad(int i, BitmapDrawer drawer, float x, float y, float rotation) {
        Drawable drawable = getDrawable(i);

        // The drawable needs a positive intrinsic size. A drawable that reports -1 here makes
        // createBitmap throw.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // Each call makes a fresh ARGB_8888 bitmap. setBounds makes draw fill exactly that bitmap.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));

        drawer.drawBitmap(bitmap, x, y, 0, rotation);
        // The bitmap is recycled as soon as drawBitmap returns, so the drawer must not keep a
        // reference to it.
        bitmap.recycle();
    }

    @Override
    public final int toTargetIndex(int i) {
        return i;
    }

}
