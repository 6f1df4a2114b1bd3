/*
 * Tile binder for RouteLabelItems that forwards selection to its parent for all icon types except
 * PLACE_CATEGORY, which it drops.
 */
package app.render;

import app.map.draw.cache.IconType;
import app.map.overlay.IconItem;

public class ExcludingRenderer extends TileBinder {
  @Override
  public void onSelected(DrawItem mapItem) {
    // Any non-RouteLabelItem input throws here.
    RouteLabelItem overlay = (RouteLabelItem) mapItem;
    if (((IconItem) overlay.node).type != IconType.PLACE_CATEGORY)
      super.onSelected(overlay);
  }

  @Override
  public Class<RouteLabelItem> getItemClass() {
    return RouteLabelItem.class;
  }
}
