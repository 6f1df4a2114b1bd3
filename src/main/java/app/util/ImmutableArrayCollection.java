/*
 * Read-only collection over a fixed array of JsonObject.Convertible items that is itself
 * Convertible. Elements are checked for null once in the constructor and then reached through the
 * public items array, by ItemIterator for iteration and by findFirst for lookups. Each overridden
 * mutator throws UnsupportedOperationException, and equality compares the same runtime class
 * element by element.
 */
package app.util;

import app.json.JsonObject;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableArrayCollection<T extends JsonObject.Convertible> extends AbstractCollection<T> implements JsonObject.Convertible {
    public final T[] items;

    /**
     * Throws NullPointerException on the first null element, or when the array itself is null. The
     * array is stored as given, not copied, so later writes to it by the caller show through.
     */
    public ImmutableArrayCollection(T[] items) {
        for (T i : items)
            if (i == null)
                throw new NullPointerException();
        this.items = items;
    }

    /**
     * Gives ItemIterator direct access to the backing array, typed as Convertible[].
     */
    public static JsonObject.Convertible[] itemsOf(ImmutableArrayCollection<?> collection) {
        return collection.items;
    }

    @Override
    @Deprecated
    public boolean add(T t) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection<? extends T> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Equal only when the runtime classes match and the arrays hold equal elements in the same
     * order; hashCode is built from the same array, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImmutableArrayCollection that = (ImmutableArrayCollection) o;
        return Arrays.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(items);
    }

    @Override
    public final Iterator<T> iterator() {
        return new ItemIterator<>(this);
    }

    @Override
    @Deprecated
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return items.length;
    }

    @Override
    public String toString() {
        return Arrays.toString(items);
    }

    /**
     * Scans in array order and returns the first match, or null when nothing matches or the
     * collection is empty.
     */
    public final T findFirst(Predicate<T> predicate) {
        for (T item : items)
            if (predicate.test(item))
                return item;

        return null;
    }

    public interface Predicate<T> {
        boolean test(T t);
    }
}
