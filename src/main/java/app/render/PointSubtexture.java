/*
 * Extends a ViewBounds rectangle with a hot point and a pixel size, and converts to and from the
 * JsonObject form used by the atlas cache. The base fields go into a nested "super" object, and
 * the constructor reads the same keys back. Each value must be stored as a boxed Float or Integer,
 * or the casts fail.
 */
package app.render;

import app.json.JsonObject;

public class PointSubtexture extends ViewBounds {
  public final float hotPointX;
  public final float hotPointY;
  public final int widthPx;
  public final int heightPx;

  public PointSubtexture(
      float x0,
      float y0,
      float x1,
      float y1,
      float hotPointX,
      float hotPointY,
      int widthPx,
      int heightPx
  ) {
    super(x0, y0, x1, y1);

    this.hotPointX = hotPointX;
    this.hotPointY = hotPointY;
    this.widthPx = widthPx;
    this.heightPx = heightPx;
  }

  @Override
  public JsonObject toJsonObject() {
    JsonObject json = new JsonObject();
    json.put("super", super.toJsonObject());
    json.values.put("hot.point.x", hotPointX);
    json.values.put("hot.point.y", hotPointY);
    json.values.put("width.px", widthPx);
    json.values.put("height.px", heightPx);
    return json;
  }

  public PointSubtexture(JsonObject json) {
    super((JsonObject) json.values.get("super"));
    this.hotPointX = (float) json.values.get("hot.point.x");
    this.hotPointY = (float) json.values.get("hot.point.y");
    this.widthPx = (int) json.values.get("width.px");
    this.heightPx = (int) json.values.get("height.px");
  }
}
