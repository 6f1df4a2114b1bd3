/*
 * Pairs a map item with the drawable key used to draw it, as a fixed holder that serves as an
 * active point.
 */
package app.render;

import app.map.draw.ActivePoint;
import app.map.overlay.MapItem;
import com.welrira.ui.graphics.DrawableKey;

public class DrawableEntry implements ActivePoint {
  public final MapItem item;
  public final DrawableKey drawable;

  public DrawableEntry(MapItem item, DrawableKey drawableKey) {
    this.item = item;
    this.drawable = drawableKey;
  }
}
