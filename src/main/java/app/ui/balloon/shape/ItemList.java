/*
 * Indexed sequence of Items sharing one HashKey subtype, with a length.
 */
package app.ui.balloon.shape;

public interface ItemList<T extends HashKey> {

    Item<T> get(int index);

    int length();
}
