package app.render;

import app.map.draw.cache.IconType;
import app.map.overlay.IconRule;
import app.map.overlay.ShapeRule;

/**
 * Passes only CategoryDrawItems whose icon rule has exactly categoryType.
 */
public class CategoryFilteredSource extends FilteredSource<ShapeRule, CategoryDrawItem> {
  public final IconType categoryType;

  public CategoryFilteredSource(IconType pRequiredType) {
    this.categoryType = pRequiredType;
  }

  @Override
  public CategoryDrawItem select(DrawItem drawItem) {
    if (drawItem instanceof CategoryDrawItem) {
      CategoryDrawItem item = (CategoryDrawItem) drawItem;
      // The rule must be an IconRule, or this cast throws.
      IconRule iconRule = (IconRule) item.rule;
      return iconRule.type != categoryType ? null : item;
    } else {
      return null;
    }
  }
}
