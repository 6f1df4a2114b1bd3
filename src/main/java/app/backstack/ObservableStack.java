package app.backstack;

import java.util.HashSet;
import java.util.Stack;

/**
 * Page stack that, after every push or pop, hands each observer the page now on top.
 */
public final class ObservableStack<T> implements Listener<T> {
    public final Stack<T> pages = new Stack<T>();

    public final HashSet<Listener<T>> observers = new HashSet<Listener<T>>();

    @Override
    public void push(final T item) {
        pages.push(item);
        notifyObservers();
    }

    public final void notifyObservers() {
        for (final Listener<T> observer : observers) {
            observer.push(peek());
        }
    }

    /**
     * Pops from this stack the top object. As a side-effect, the observers are notified.
     */
    public void pop() {
        // On an empty stack this throws EmptyStackException and observers are not notified.
        pages.pop();
        if (!pages.isEmpty()) {
            notifyObservers();
        }
    }

    /**
     * Looks at the top page on this stack without removing it from the stack.
     *
     * @return  the top page on this stack.
     * @exception  java.util.NoSuchElementException  if this stack is empty.
     */
    public T peek() {
        return pages.lastElement();
    }
}
