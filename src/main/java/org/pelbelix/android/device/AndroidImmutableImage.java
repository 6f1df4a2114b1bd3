package org.pelbelix.android.device;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Image;

/**
 * An immutable MIDP image (loaded or copied) over an Android bitmap.
 */
public class AndroidImmutableImage extends Image implements AndroidImage {

    private final Bitmap bitmap;

    public AndroidImmutableImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public boolean isMutable() {
        return false;
    }

    public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
        bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
    }
}
