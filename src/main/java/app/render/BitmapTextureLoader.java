/*
 * Decodes a drawable resource into a full-colour bitmap and uploads it as level 0 of whichever 2D
 * texture is currently bound, so the caller must bind its texture first.
 */
package app.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class BitmapTextureLoader extends GlUtils {

  public boolean loadFromResource(String source, Resources resources, int sourceId, int width, int height, boolean swap) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    /* Keeps the bitmap from being scaled to the device density */
    options.inScaled = false;
    // decodeResource returns null when the resource cannot be decoded; that case skips the upload
    // and reports false.
    final Bitmap bitmap = BitmapFactory.decodeResource(resources, sourceId, options);
    if (bitmap != null) {
      uploadBitmap(bitmap, swap, source);
      // texImage2D has already copied the pixels into GL, so the bitmap's memory is released right
      // away.
      bitmap.recycle();
      return true;
    }
    return false;
  }

  public void uploadBitmap(Bitmap bitmap, boolean swap, String resourceName) {
    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    GlUtil.checkGlError("GLUtils.texImage2D");
  }
}
