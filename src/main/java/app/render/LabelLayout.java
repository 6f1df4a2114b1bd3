/*
 * Computes a screen rectangle for each haze item before drawing. It first updates the shared zoom
 * scale from the camera, then projects each item's pinpoint to a screen point. It scales the
 * item's dimensions by the current alpha and places the result on one side of that point according
 * to the variant. The returned map holds only items that got a rectangle, and each one is also
 * logged.
 */
package app.render;

import android.graphics.Point;
import android.graphics.Rect;

import app.ui.balloon.contract.Renderable;
import app.ui.balloon.contract.Tintable;

import java.util.HashMap;
import java.util.List;

public class LabelLayout implements Tintable {

  public final ZoomScaleState font;

  public LabelLayout(ZoomScaleState font) {
    this.font = font;
  }

  public HashMap<Renderable, Rect> layout(List<Renderable> items, MapCamera camera) {
    // update transform
    font.updateScale(camera);

    // collect haze regions
    HashMap<Renderable, Rect> map = new HashMap<>();

    for (Renderable item : items) {
      // Every item must be a HazeInstance or the cast throws ClassCastException; items without a
      // pinpoint or variant are left out of the map.
      HazeInstance hazeInstance = (HazeInstance) item;
      if (hazeInstance.pinpoint == null || hazeInstance.variant == null) {
        continue;
      }

      Rect rect;

      Point anchorPoint = camera.projectPoint(hazeInstance.pinpoint);
      // Ordinal 3 extends right and down from the anchor, 2 right and up, 1 left and up, and 0
      // left and down; any other ordinal is skipped.
      switch (hazeInstance.variant.ordinal()) {
        case 3:
          rect = scaleRect(hazeInstance.dimensions, font.getAlpha());
          rect = new Rect(
              anchorPoint.x,
              anchorPoint.y,
              anchorPoint.x + rect.width(),
              anchorPoint.y + rect.height()
          );
          break;
        case 2:
          rect = scaleRect(hazeInstance.dimensions, font.getAlpha());
          rect = new Rect(
              anchorPoint.x,
              anchorPoint.y - rect.height(),
              anchorPoint.x + rect.width(),
              anchorPoint.y
          );
          break;
        case 1:
          rect = scaleRect(hazeInstance.dimensions, font.getAlpha());
          rect = new Rect(
              anchorPoint.x - rect.width(),
              anchorPoint.y - rect.height(),
              anchorPoint.x,
              anchorPoint.y
          );
          break;
        case 0:
          rect = scaleRect(hazeInstance.dimensions, font.getAlpha());
          rect = new Rect(
              anchorPoint.x - rect.width(),
              anchorPoint.y,
              anchorPoint.x,
              anchorPoint.y + rect.height()
          );
          break;
        default:
          continue;
      }

      map.put(item, rect);
      RenderLogger.logHazeRegion(item, rect);
    }

    return map;
  }

  /**
   * Returns an origin-based rect whose right and bottom are the input's right and bottom scaled
   * and rounded, e.g. right 40 and bottom 10 with alpha 1.5 give 60 by 15.
   */
  public final Rect scaleRect(Rect rect, float alpha) {
    return new Rect(
        0,
        0,
        Math.round(rect.right * alpha),
        Math.round(rect.bottom * alpha)
    );
  }
}
