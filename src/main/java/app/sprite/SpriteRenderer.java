/*
 * Draws atlas icons onto a render target. draw reads bits of flags to pick one of the atlas's four
 * icon sets and a frame, shifts the position by the hot point when asked, then layers up to four
 * frames; drawFrame draws each atlas image of a frame at its scaled anchor offset. Bitmaps are
 * decoded from the sprite bytes on first use and held through weak references in the render host's
 * cache, so they are decoded again once collected.
 */
package app.sprite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.map.draw.cache.IconSet;
import app.model2.Checksum;
import app.model2.HashedDeviceWrapper;

import java.lang.ref.WeakReference;

public class SpriteRenderer {
    public final SpriteAtlas sheet;

    public final Checksum settings;

    public SpriteRenderer(HashedDeviceWrapper atlasId) {
        this.sheet = atlasId.obj;
        this.settings = atlasId.hash;
    }

    public void draw(RenderTarget target,float xPos,float yPos,int spriteIndex,int flags,float scale) {
        // Bit 2 clear sets the first local and bit 1 clear the second; flags 0 select the day 2D
        // set and flags 3 the night 3D set.
        boolean isNightMode = isFlipX(flags);
        boolean nightMode = isFlipY(flags);
        // bit 0x40: the position is the frame's hot point, not its corner
        boolean hasHotPoint = (flags & 64)!=0;
        app.sprite.IconSet set = this.sheet.selectIconSet(nightMode,isNightMode);
        SpriteFrame frame =  set.getFrame(spriteIndex);
        // Example: hot point x 10, scale 2 and xPos 100 give 80.
        float x2 = hasHotPoint ? xPos - (frame.getHotPointX() * scale):xPos;
        float y2 = hasHotPoint ? yPos - (frame.getHotPointY() * scale):yPos;

        boolean selected = (flags & 8)!=0;
        if (selected) {
            // Bit 8 draws the set's highlight frame first, underneath everything.
            drawFrame(target,x2,y2,set.highlight,scale);
        }
        boolean shaded = (flags & 16)!=0;
        if (shaded) {
            // Bit 16 draws an extra copy shifted right and up by a tenth of the unscaled width and
            // height, beneath the main frame.
            drawFrame(target,x2 + (frame.getWidth()/10),y2 - (frame.getHeight()/10),frame,scale);
        }
        drawFrame(target,x2,y2,frame,scale);

        boolean highlighted = (flags & 4)!=0;
        if (highlighted) {
            // Bit 4 draws the selection frame last, on top.
            drawFrame(target,x2,y2,set.selection,scale);
        }
    }
    /**
     * target must be an IconSet.RenderHost, or the cast below throws.
     */
    public final void drawFrame(RenderTarget target,float xPos,float yPos,SpriteFrame frame,float scale) {
        short[] indices = frame.imageIndices;
        int count = indices.length;
        for (int i = 0; i < count; ++i) {
            // Frame indices point into the atlas image array.
            Sprite img = this.sheet.images[indices[i]];
            float xx = xPos + (img.anchorX * scale);
            float yy = yPos + (img.anchorY * scale);

            IconSet.RenderHost rt = (IconSet.RenderHost)target;
            // decoded bitmaps are cached weakly per sprite
            WeakReference reference = (WeakReference) rt.owner.cache.get(img);
            Bitmap bitmap = reference != null ? (Bitmap) reference.get() : null;
            if(bitmap == null){
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                options.inInputShareable = true;
                bitmap = BitmapFactory.decodeByteArray(img.rawData, 0, img.rawData.length, options);
                // Keyed by the Sprite instance.
                rt.owner.cache.put(img, new WeakReference<>(bitmap));
            }

            IconSet arr = rt.owner;
            arr.listener.drawBitmap(bitmap,xx,yy,0,scale);
        }
    }

    public final boolean isFlipX(int n) {
        return (n & 2)==0;
    }

    public final boolean isFlipY(int n) {
        return (n & 1)==0;
    }

    public interface RenderTarget {
    }
}
