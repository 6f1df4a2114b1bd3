package app.render;

import app.map.draw.cache.IconType;
import app.map.overlay.IconRule;

public class CategoryVisibilityRenderer extends PartitionedCulling {
    public CategoryVisibilityRenderer() {
        super(4, 4);
    }

    /**
     * Every item is a candidate.
     */
    @Override
    public boolean isCandidate(DrawItem mapItem) {
        return true;
    }

    @Override
    public void markSelected(DrawItem mapItem) {
    }

    @Override
    public void onSelected(DrawItem mapItem) {
        CategoryDrawItem overlay = (CategoryDrawItem) mapItem;
        // Only PLACE_CATEGORY items go through the partitioned selection. All other items are made
        // visible directly.
        if (((IconRule) overlay.rule).type == IconType.PLACE_CATEGORY)
            super.onSelected(overlay);
        else
            overlay.setVisible(true);
    }
}
