/*
 * Single-method observer that receives items, as ObservableStack hands its top page to each
 * observer.
 */
package app.backstack;

public interface Listener<T> {
    void push(final T item);
}
