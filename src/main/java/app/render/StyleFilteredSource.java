/*
 * Narrows CategoryFilteredSource by an optional set of item indices; while filter is null it
 * behaves exactly like its parent.
 */
package app.render;

import app.map.draw.cache.IconType;
import app.map.overlay.FixedItem;
import app.map.overlay.LocatedItem;
import app.map.overlay.MapItem;
import app.util.IntArraySet;

public class StyleFilteredSource extends CategoryFilteredSource {
    public IntArraySet filter = null;

    public StyleFilteredSource(IconType pRequiredType) {
        super(pRequiredType);
    }

    @Override
    public RouteLabelItem create(DrawItem drawItem) {
        RouteLabelItem item = super.create(drawItem);
        // Only FixedItem map items are checked. With filter {3, 7}, a FixedItem of index 5 yields
        // null, while any other item kind passes.
        if (item != null && filter != null) {
            MapItem mapItem = ((LocatedItem) item.node).item;
            if ((mapItem instanceof FixedItem) && !filter.contains(((FixedItem) mapItem).index))
                return null;
        }
        return item;
    }
}
