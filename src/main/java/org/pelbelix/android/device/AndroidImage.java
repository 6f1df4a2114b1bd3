package org.pelbelix.android.device;

import android.graphics.Bitmap;

/**
 * A MIDP image held as an Android bitmap.
 */
public interface AndroidImage {

    Bitmap getBitmap();
}
