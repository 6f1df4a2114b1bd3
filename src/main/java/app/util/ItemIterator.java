/*
 * Forward-only iterator over an ImmutableArrayCollection's items; it reads the array through
 * itemsOf, advances a public index from 0, and refuses removal.
 */
package app.util;

import app.json.JsonObject;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ItemIterator<T extends JsonObject.Convertible> implements Iterator<T> {

    private final ImmutableArrayCollection<T> owner;
    public int index;

    public ItemIterator(ImmutableArrayCollection<T> collection) {
        this.owner = collection;
    }

    @Override
    public boolean hasNext() {
        return this.index < owner.items.length;
    }

    @Override
    public T next() {
        // Throws NoSuchElementException once index reaches the array length; the cast is unchecked
        // because itemsOf returns Convertible[].
        if (!hasNext())
            throw new NoSuchElementException();

        //noinspection unchecked
        return (T) ImmutableArrayCollection.itemsOf(owner)[this.index++];
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
