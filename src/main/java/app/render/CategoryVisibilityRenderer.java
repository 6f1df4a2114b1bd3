/*
 * Culling pass that accepts every item and marks none. On select, only PLACE_CATEGORY labels go
 * through the partitioned culling; the rest are simply set active.
 */
package app.render;

import app.map.draw.cache.IconType;
import app.map.overlay.IconItem;

public class CategoryVisibilityRenderer extends PartitionedCulling {
    public CategoryVisibilityRenderer() {
        super(4, 4);
    }

    @Override
    public boolean isCandidate(DrawItem mapItem) {
        return true;
    }

    @Override
    public void markSelected(DrawItem mapItem) {
    }

    @Override
    public void onSelected(DrawItem mapItem) {
        RouteLabelItem overlay = (RouteLabelItem) mapItem;
        if (((IconItem) overlay.node).type == IconType.PLACE_CATEGORY)
            super.onSelected(overlay);
        else
            overlay.setActive(true);
    }
}
