/*
 * Icon set that shares another set's data and cache but draws every frame at a fixed extra scale.
 */
package app.map.draw.cache;

import app.map.draw.BitmapDrawer;
import app.sprite.ScaledFrame;
import app.sprite.SpriteFrame;

public class ScaledIconSet extends IconSet {
    public final float scale;

    public ScaledIconSet(IconSet iconSet, float scale) {
        super(iconSet);
        this.scale = scale;
    }

    @Override
    public synchronized void draw(BitmapDrawer listener, float pointA, float pointB, int index, int rotation, float zoom) {
        // Example: scale 0.17 with zoom 2 renders at 0.34.
        super.draw(listener, pointA, pointB, index, rotation, scale * zoom);
    }

    @Override
    public SpriteFrame getRaster(int index, int rotation) {
        SpriteFrame frame = super.getRaster(index, rotation);
        // Each raster is wrapped with the same scale that draw applies.
        return new ScaledFrame(frame, scale, true);
    }
}
