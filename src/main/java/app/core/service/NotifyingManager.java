package app.core.service;

import app.json.JsonObject;

public abstract class NotifyingManager {
    public abstract JsonObject.Convertible getConvertible();

    public Listener listener;

    public NotifyingManager() {
    }

    public NotifyingManager(Listener listener) {
        if (listener == null) {
            throw new NullPointerException();
        } else {
            this.listener = listener;
        }
    }

    /**
     * The listener must be a ManagerStateStore, or this cast fails. After the no-argument
     * constructor it is null.
     */
    public final void notifyListener() {
        ((ManagerStateStore) this.listener).handleEvent(this, this.getConvertible());
    }

    public interface Listener {}
}
