/*
 * Packs three shield drawables side by side into one atlas page and picks a shield and a text
 * color for a label. The constructor sizes the strip. snapshot draws the shields onto the canvas
 * and records each one's normalized texture rectangle, and lookupFont reads those rectangles, so
 * snapshot or applyBackground must set the atlas first.
 */
package app.render;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import app.resources.DrawableIds;

public class ShieldAtlas implements GlyphAtlas.AtlasTarget, Resolver {

  public final Resources resources;

  public final int[] shieldIds;

  public final int width;
  public final int height;
  public final int padding;

  public AtlasRegion atlas;

  public ShieldAtlas(Resources resources) {
    this.resources = resources;
    padding = 1;
    shieldIds = new int[]{
        DrawableIds.shield_1,
        DrawableIds.shield_2,
        DrawableIds.shield_3};
    // One pixel of padding sits before, between and after the shields; widths 20, 30 and 25 with
    // heights up to 12 give a 79 by 14 strip.
    int w = (shieldIds.length + 1) * padding;
    int h = 0;
    for (int shieldId : shieldIds) {
      Drawable shield = resources.getDrawable(shieldId);
      w += shield.getIntrinsicWidth();
      h = Math.max(h, shield.getIntrinsicHeight());
    }
    width = w;
    height = h + padding * 2;
  }


  /**
   * Empty text uses shield 1. Otherwise the first character may decide; failing that, one or two
   * characters give shield 0 and longer text gives shield 1, so "e12" gets 2, "x5" gets 0 and
   * "x123" gets 1.
   */
  public static int shieldIndexFor(String text) {
    if (text.length() == 0) {
      return 1;
    }
    switch (text.charAt(0)) {
      case 'd': return 0;
      case 'e':
      case 'E':
        return 2;
      case 'r':
      case 's':
      case 'A':
      case 'D':
      case 'M':
      case 'R':
      case 'S':
      case 'a':
      case 'm':
        return 0;
    }
    switch (text.length()) {
      case 1:
      case 2:
        return 0;
      default:
        return 1;
    }
  }

  @Override
  public int lookupIndex(int position, String text) {
    // Only position 4 with text mapped to shield 1 gets opaque black; every other case gets white.
    if (position != 2 && position == 4) {
      switch (shieldIndexFor(text)) {
        case 1:
          return 0xFF000000;
      }
    }
    return Color.WHITE;
  }

  @Override
  public int getHeight() {
    return height;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public ViewBounds lookupFont(String text) {
    return atlas.subtextures[shieldIndexFor(text)];
  }

  @Override
  public void applyBackground(AtlasRegion atlas) {
    this.atlas = atlas;
  }

  @Override
  public AtlasRegion snapshot(Canvas canvas, int x2d, int y2d, int x3d, int y3d, int width, int height) {
    // Scales come from the page size passed in, while the returned region records this atlas's own
    // width and height; the v coordinate is flipped so it counts from the bottom.
    float scaleX = 1 / (float) width;
    float scaleY = 1 / (float) height;
    ViewBounds[] subBackgrounds = new ViewBounds[shieldIds.length];
    int x = padding;
    for (int index = 0; index < subBackgrounds.length; index++) {
      int y = padding;
      Drawable shield = resources.getDrawable(shieldIds[index]);
      int width2 = shield.getIntrinsicWidth();
      int height2 = shield.getIntrinsicHeight();
      shield.setBounds(x, y, x + width2, y + height2);
      shield.draw(canvas);
      subBackgrounds[index] = new ViewBounds(
          scaleX * (x2d + x),
          1 - scaleY * (y2d + padding + height2),
          scaleX * width2,
          scaleY * height2);

      x += width2 + padding;
    }
    return (atlas = new AtlasRegion(x3d, y3d, this.width, this.height, subBackgrounds));
  }
}
