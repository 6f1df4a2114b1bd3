package app.injection;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Flag that can be switched off and on again; starts enabled.
 */
public final class ToggleFlag implements app.injection.ServiceBindingContract {

    public void disable() {
        this.enabled.set(false);
    }

    public void enable() {
        this.enabled.set(true);
    }

    /**
     * AtomicBoolean makes disable() and enable() visible to other threads without locking.
     */
    public final AtomicBoolean enabled;

    public ToggleFlag() {

        this.enabled = new AtomicBoolean(true);
    }
}
