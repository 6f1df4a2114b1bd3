/*
 * Draws bitmaps into one target bitmap through a Canvas, shifting each by its anchor bits and
 * scaling it on request. The Paint and Matrix are reused across calls, so each call sets the
 * filter flag and resets the matrix itself.
 */
package app.map.draw.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.map.draw.BitmapDrawer;

public class CanvasBitmapDrawer implements BitmapDrawer {
    public final Paint paint = new Paint();
    public final Matrix matrix = new Matrix();
    public final Canvas canvas;

    public CanvasBitmapDrawer(Bitmap bitmap) {
        this.canvas = new Canvas(bitmap);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, float x, float y, int anchor, float scaleFactor) {
        float deltaX = 0.f, deltaY = 0.f;

        // Zero becomes 20, which sets none of the bits tested below, so the bitmap's top-left
        // corner lands at x, y.
        if (anchor == 0) {
            anchor = 20;
        }

        // anchor bits: 8 / 1 shift left by the full / half width, 0x20 / 2 shift up by the full / half height
        if ((anchor & 8) != 0) {
            // Example: width 40 at scale 0.5 moves left by 20 with bit 8, or by 10 with bit 1
            // alone; bit 8 wins when both are set.
            deltaX = scaleFactor * bitmap.getWidth();
        } else if ((anchor & 1) != 0) {
            deltaX = (scaleFactor * bitmap.getWidth()) / 2.f;
        }

        if ((anchor & 0x20) != 0) {
            deltaY = scaleFactor * bitmap.getHeight();
        } else if ((anchor & 2) != 0) {
            deltaY = (scaleFactor * bitmap.getHeight()) / 2.f;
        }

        x = x - deltaX;
        y = y - deltaY;

        if (scaleFactor != 1) {
            // Calling preScale after preTranslate scales about the bitmap's own corner before
            // moving it to x, y.
            matrix.reset();
            matrix.preTranslate(x, y);
            matrix.preScale(scaleFactor, scaleFactor);

            paint.setFilterBitmap(true);
            canvas.drawBitmap(bitmap, matrix, paint);
        } else {
            paint.setFilterBitmap(false);
            canvas.drawBitmap(bitmap, x, y, paint);
        }
    }
}
