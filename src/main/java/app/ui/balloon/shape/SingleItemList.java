/*
 * ItemList of exactly one Item: length is always 1, and get accepts only index 0, throwing
 * IndexOutOfBoundsException for any other index.
 */
package app.ui.balloon.shape;

public class SingleItemList<T extends HashKey> implements ItemList<T> {

    public final Item<T> item;

    public SingleItemList(Item<T> v) {
        item = v;
    }

    @Override
    public Item<T> get(int i) {
        if (i != 0)
            throw new IndexOutOfBoundsException();
        return item;
    }

    @Override
    public int length() {
        return 1;
    }
}
