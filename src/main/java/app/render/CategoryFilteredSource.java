package app.render;

import app.map.draw.cache.IconType;
import app.map.overlay.IconItem;
import app.map.overlay.ShapeRule;

/**
 * Passes only RouteLabelItems whose icon rule has exactly categoryType.
 */
public class CategoryFilteredSource extends ItemCollection<ShapeRule, RouteLabelItem> {
  public final IconType categoryType;

  public CategoryFilteredSource(IconType pRequiredType) {
    this.categoryType = pRequiredType;
  }

  @Override
  public RouteLabelItem create(DrawItem drawItem) {
    if (drawItem instanceof RouteLabelItem) {
      RouteLabelItem item = (RouteLabelItem) drawItem;
      // The rule must be an IconItem, or this cast throws.
      IconItem iconRule = (IconItem) item.node;
      return iconRule.type != categoryType ? null : item;
    } else {
      return null;
    }
  }
}
