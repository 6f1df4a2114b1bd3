/*
 * Callback that receives a tagged bitmap with a favorite location, an int type and the calling
 * activity.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Bitmap;

import app.model2.FavoriteLocation;

public interface ImageResultListener {
    void onImageReady(String tag, Bitmap image, FavoriteLocation poiActionRouteState, int type, Activity activity);
}
