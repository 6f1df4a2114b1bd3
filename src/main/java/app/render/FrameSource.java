/*
 * Adapts an IconSet to GlyphSource. Size and drawing go straight to the set, and the texture comes
 * from its data settings. The flex choice becomes a flag of 1 or 0 that is passed to every raster
 * lookup and draw.
 */
package app.render;

import app.map.draw.BitmapDrawer;
import app.map.draw.cache.IconSet;
import app.model2.Checksum;
import app.sprite.SpriteFrame;

public class FrameSource implements GlyphSource {
  public final IconSet source;
  public final int flags;

  public FrameSource(IconSet drawable, boolean flex) {
    this.source = drawable;
    this.flags = flex ? 1 : 0;
  }

  @Override
  public Checksum getTexture() {
    return source.data.settings;
  }

  @Override
  public Positioned get(int index) {
    // The frame is fetched once per get call; the returned object reads its size and hot point
    // from that frame.
    SpriteFrame region = source.getRaster(index, flags);
    return new Positioned() {
      @Override
      public float getHotPointY() {
        return region.getHotPointY();
      }

      @Override
      public float getHotPointX() {
        return region.getHotPointX();
      }

      @Override
      public int getHeight() {
        return region.getHeight();
      }

      @Override
      public int getWidth() {
        return region.getWidth();
      }
    };
  }

  @Override
  public int size() {
    return source.size();
  }

  @Override
  public void appendQuad(int index, BitmapDrawer drawable, float x, float y, float rotationInDegrees) {
    this.source.draw(drawable, x, y, index, this.flags, rotationInDegrees);
  }
}
