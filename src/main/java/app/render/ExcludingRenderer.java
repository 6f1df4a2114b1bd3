package app.render;

import app.map.draw.cache.IconType;
import app.map.overlay.IconRule;

/**
 * Enables every category item except PLACE_CATEGORY ones.
 */
public class ExcludingRenderer extends TileBinder {
  @Override
  public void enable(DrawItem mapItem) {
    // Any non-CategoryDrawItem input throws here.
    CategoryDrawItem overlay = (CategoryDrawItem) mapItem;
    if (((IconRule) overlay.rule).type != IconType.PLACE_CATEGORY)
      super.enable(overlay);
  }

  @Override
  public Class<CategoryDrawItem> getItemClass() {
    return CategoryDrawItem.class;
  }
}
