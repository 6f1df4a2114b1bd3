/*
 * Pairs Bounds and an ItemList of one key type with a visibility flag.
 */
package app.ui.balloon.shape;

public interface Layer<T extends HashKey> {

    Bounds getBounds();

    ItemList<T> getItems();

    boolean isVisible();
}
