package app.map.overlay;

import app.map.draw.cache.IconType;

/**
 * Icon item that always reports itself as selectable.
 */
public final class LabeledItem extends IconItem {
    public LabeledItem(MapItem $item, IconType $id, int $priority) {
        super($item, $id, $priority);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

}
