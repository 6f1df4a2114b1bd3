package app.map.overlay;

/**
 * A rule drawn at the location of a map item. Items that can be selected are always drawn; the
 * others may be culled where they crowd.
 */
public abstract class LocatedItem implements Rule, Comparable<LocatedItem> {

    public final MapItem item;

    public LocatedItem(MapItem item) {
        this.item = item;
    }

    public boolean isSelectable() {
        return false;
    }

    /**
     * Where items crowd, a selectable item ranks above one that is not.
     */
    @Override
    public int compareTo(LocatedItem other) {
        return Boolean.compare(isSelectable(), other.isSelectable());
    }

    /**
     * Factor applied to the drawn size of the item's quad.
     */
    public float scale() {
        return 1;
    }
}
