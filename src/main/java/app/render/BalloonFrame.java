/*
 * Packs four corner drawables of a balloon frame into one atlas image and serves their texture
 * regions. The constructor measures them: width sums the intrinsic widths plus one padding pixel
 * before, between and after them, and height is the tallest piece plus padding above and below.
 * snapshot draws the four side by side onto the given canvas, records each piece's normalized
 * bounds in a new AtlasRegion and keeps it as lastFrame; applyBackground can replace that region.
 * lookupFont then returns a corner's sub-region by Corner name, so it needs one of those two calls
 * first.
 */
package app.render;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.resources.DrawableIds;

public class BalloonFrame implements GlyphAtlas.AtlasTarget, Resolver {

    public final int padding;
    public final int[] drawableIds;

    public final Resources resources;
    public final int width;
    public final int height;

    public AtlasRegion lastFrame;

    public BalloonFrame(Resources resources) {
        this.resources = resources;
        this.padding = 1;

        drawableIds = new int[4];
        drawableIds[0] = DrawableIds.chmurka_top_right;
        drawableIds[1] = DrawableIds.chmurka_top_left;
        drawableIds[2] = DrawableIds.chmurka_bottom_right;
        drawableIds[3] = DrawableIds.chmurka_bottom_left;

        // Four pieces leave five padding gaps: with widths 10, 12, 10 and 12 and padding 1, width
        // is 5 + 44 = 49.
        int width = padding * (drawableIds.length + 1);
        int height = 0;

        for (int drawableId : drawableIds) {
            Drawable drawable = resources.getDrawable(drawableId);
            width += drawable.getIntrinsicWidth();
            height = Math.max(height, drawable.getIntrinsicHeight());
        }

        this.width = width;
        this.height = height + padding * 2;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void applyBackground(AtlasRegion background) {
        lastFrame = background;
    }

    @Override
    public ViewBounds lookupFont(String text) {
        AtlasRegion region = lastFrame;
        int index;
        // maps the corner's ordinal to its slot in drawableIds
        switch (Corner.valueOf(text).ordinal()) {
            case 0: {
                index = 3;
                break;
            }
            case 1: {
                index = 1;
                break;
            }
            case 3: {
                index = 2;
                break;
            }
            // Ordinal 2, and any ordinal not listed, falls back to slot 0.
            case 2:
            default: {
                index = 0;
                break;
            }
        }
        // This throws NullPointerException if neither snapshot nor applyBackground has set
        // lastFrame. An unknown name makes Corner.valueOf throw IllegalArgumentException before
        // that.
        return region.subtextures[index];
    }

    @Override
    public int lookupIndex(int index, String text) {
        return Color.BLACK;
    }

    @Override
    public AtlasRegion snapshot(Canvas canvas, int xOffset, int yOffset, int width, int height, int fullWidth, int fullHeight) {
        float dx = 1f / fullWidth;
        float dy = 1f / fullHeight;
        ViewBounds[] bounds = new ViewBounds[drawableIds.length];

        int left = padding;
        for (int i = 0; i < bounds.length; i++) {
            int top = padding;
            Drawable drawable = resources.getDrawable(drawableIds[i]);
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            drawable.setBounds(left, top, left + w, top + h);
            drawable.draw(canvas);
            // texture coordinates are normalized, with y measured from the bottom
            bounds[i] = new ViewBounds(
                    (left + xOffset) * dx,
                    1f - (top + h + yOffset) * dy,
                    w * dx,
                    h * dy);
            // Advances past the piece and one padding pixel, matching the width the constructor
            // summed.
            left += w + padding;
        }

        return lastFrame = new AtlasRegion(width, height, this.width, this.height, bounds);
    }
}
