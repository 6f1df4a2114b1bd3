package org.pelbelix.android.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import javax.microedition.lcdui.Graphics;

import org.microemu.device.MutableImage;

/**
 * A mutable MIDP image: an Android bitmap, white when created, that its Graphics draws into.
 */
public class AndroidMutableImage extends MutableImage implements AndroidImage {

    private final Bitmap bitmap;

    public AndroidMutableImage(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffffffff);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Graphics getGraphics() {
        return new AndroidDisplayGraphics(new Canvas(bitmap), this);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public boolean isMutable() {
        return true;
    }

    public int[] getData() {
        int[] data = new int[getWidth() * getHeight()];
        getRGB(data, 0, getWidth(), 0, 0, getWidth(), getHeight());
        return data;
    }

    public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
        bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
    }
}
