package app.lifecycle;

import app.callbacks.Marker;
import app.callbacks.VisibilityListener;
import w.a.b;
import w.a.c;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Every start or stop event notifies, even when the state is already the same.
 */
public class NavigationTracker implements Marker {

    public static final b log = c.a(NavigationTracker.class);

    public boolean navigating;
    public final Map<VisibilityListener, Object> listeners = new WeakHashMap<>();

    public synchronized boolean isNavigating() {

        return navigating;
    }

    // Navigation events

    public void onNavigationStopped() {

        log.b("Navigation stopped");
        notifyListeners(false);
    }

    public void onNavigationStarted() {

        log.b("Navigation started");
        notifyListeners(true);
    }

    // Helpers

    public final void notifyListeners(boolean navigating) {

        final Map<VisibilityListener, Object> copy;
        // The flag changes under the lock; listeners are called after it is released, so they can
        // call isNavigating without blocking.
        synchronized (this) {
            this.navigating = navigating;
            copy = listeners;
        }

        for (VisibilityListener listener : copy.keySet()) {
            listener.onNavigationStateChanged(navigating);
        }
    }
}
