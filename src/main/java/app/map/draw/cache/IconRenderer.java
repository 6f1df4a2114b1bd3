/*
 * Renders one frame of an icon set, unrotated, into a new bitmap sized to the frame, or gives null
 * when the frame is missing, empty or cannot be allocated.
 */
package app.map.draw.cache;

import android.graphics.Bitmap;

import app.sprite.SpriteFrame;

public class IconRenderer {
    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(IconRenderer.class);

    public static Bitmap renderBitmap(IconSet iconSet, int index) {
        Bitmap bitmap = null;
        SpriteFrame frame = iconSet.getRaster(index, 0);
        if (frame != null && frame.getWidth() > 0 && frame.getHeight() > 0) {
            // Two tries, with a garbage collection requested between them after an
            // OutOfMemoryError.
            for (int pass = 1; pass >= 0; pass -= 1) {
                try {
                    bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                    break;
                } catch (OutOfMemoryError error) {
                    logger.debug("Error allocating bitmap", error);
                    System.gc();
                }
           }
        }

        if (bitmap != null) {
            CanvasBitmapDrawer listener = new CanvasBitmapDrawer(bitmap);
            // Drawn at the origin with zoom 1; for a scaled set, draw multiplies in the set's own
            // scale.
            iconSet.draw(listener, 0, 0, index, 0, 1);
        }
        return bitmap;
    }
}
