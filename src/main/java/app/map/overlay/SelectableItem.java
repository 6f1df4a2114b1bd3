/*
 * IndexedItem variant that differs only by reporting itself as selectable.
 */
package app.map.overlay;

public final class SelectableItem extends IndexedItem {
    public SelectableItem(MapItem item, int index) {
        super(item, index);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

}
