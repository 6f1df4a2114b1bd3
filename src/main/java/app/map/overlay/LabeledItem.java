/*
 * IconItem variant whose only change is to report itself as selectable.
 */
package app.map.overlay;

import app.map.draw.cache.IconType;

public final class LabeledItem extends IconItem {
    public LabeledItem(MapItem item, IconType type, int iconKey) {
        super(item, type, iconKey);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

}
