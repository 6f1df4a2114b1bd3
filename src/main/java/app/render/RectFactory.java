/*
 * Builds a subtexture rectangle at a given position. Its size and hot point are the source's pixel
 * values scaled per axis, and the unscaled size is kept too; for example, width 20 with widthScale
 * 1.5 gives a drawn width of 30.
 */
package app.render;

public class RectFactory {
  public PointSubtexture createRect(float x, float y, Positioned positioned, float widthScale, float heightScale) {
    int width = positioned.getWidth();
    int height = positioned.getHeight();
    return new PointSubtexture(x, y, width * widthScale, height * heightScale, positioned.getHotPointX() * widthScale, positioned.getHotPointY() * heightScale, width, height);
  }
}
