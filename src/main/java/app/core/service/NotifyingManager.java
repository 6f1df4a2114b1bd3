/*
 * Base for managers that report changes. A subclass supplies its current state as a Convertible,
 * and notifyListener hands the listener both the manager and that state.
 */
package app.core.service;

import app.json.JsonObject;

public abstract class NotifyingManager {
    public abstract JsonObject.Convertible getConvertible();

    public Listener listener;

    public NotifyingManager() {
    }

    /**
     * This constructor guarantees a listener, so notifyListener can reach it.
     */
    public NotifyingManager(Listener listener) {
        if (listener == null) {
            throw new NullPointerException();
        } else {
            this.listener = listener;
        }
    }

    /**
     * After the no-argument constructor the listener is null.
     */
    public final void notifyListener() {
        this.listener.handleEvent(this, this.getConvertible());
    }

    public interface Listener {
        void handleEvent(NotifyingManager notifyingManager, JsonObject.Convertible convertible);
    }
}
