/*
 * Kinds of list row, each with the view type index the adapter reports.
 */
package app.search.list;

public enum ItemType {
    AGREEMENT(0),
    CAPTION(1),
    URL(2);
    
    public final int viewTypeId;

    private ItemType(int viewTypeId) {
        this.viewTypeId = viewTypeId;
    }
}
