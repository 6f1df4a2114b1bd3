/*
 * Callback that paints a bitmap at a point, positioned by anchor flags and scaled.
 */
package app.map.draw;

import android.graphics.Bitmap;

public interface BitmapDrawer {
    void drawBitmap(Bitmap bitmap, float xReference, float yReference, int anchor, float scaleFactor);
}
