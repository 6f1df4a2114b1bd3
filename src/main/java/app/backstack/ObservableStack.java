package app.backstack;

import com.welrira.registration.RegistrationActivity;

import java.util.HashSet;
import java.util.Stack;

/**
 * Page stack that, after every push or pop, moves each observer's activity to the top of that
 * activity's own view stack.
 */
public final class ObservableStack<T> implements PageStack<T> {
    public final Stack<T> pages = new Stack<T>();

    public final HashSet<RegistrationActivity.ClearBackStackAction> observers = new HashSet<RegistrationActivity.ClearBackStackAction>();

    @Override
    public void push(final T item) {
        pages.push(item);
        notifyObservers();
    }

    public final void notifyObservers() {
        for (final RegistrationActivity.ClearBackStackAction action : observers) {
            // Peeks the activity's view stack, not this stack's pages.
            action.activity.getRegistrationModel().navigateTo(RegistrationActivity.getViewStack(action.activity).peek());
        }
    }

    /**
     * Pops from this stack the top object. As a side-effect, the observers are notified.
     */
    public void pop() {
        // On an empty stack this throws EmptyStackException and observers are not notified.
        pages.pop();
        notifyObservers();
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
