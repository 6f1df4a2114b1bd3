/*
 * Records whether navigation is under way and passes each start or stop to weakly held
 * VisibilityListener objects, sending true on start and false on stop.
 */
package app.lifecycle;

import app.callbacks.Marker;
import app.callbacks.VisibilityListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;
import java.util.WeakHashMap;

public class NavigationTracker implements Marker {

    public static final Logger log = LoggerFactory.getLogger(NavigationTracker.class);

    public boolean navigating;
    public final Map<VisibilityListener, Object> listeners = new WeakHashMap<>();

    public synchronized boolean isNavigating() {

        return navigating;
    }

    // Navigation events

    public void onNavigationStopped() {

        // Each call notifies again, even if the state is unchanged.
        log.debug("Navigation stopped");
        notifyListeners(false);
    }

    public void onNavigationStarted() {

        log.debug("Navigation started");
        notifyListeners(true);
    }

    // Helpers

    public final void notifyListeners(boolean navigating) {

        final Map<VisibilityListener, Object> copy;
        synchronized (this) {
            // The flag is written under the same lock that isNavigating reads, and the listeners
            // are called after the lock is released.
            this.navigating = navigating;
            copy = listeners;
        }

        for (VisibilityListener listener : copy.keySet()) {
            listener.onVisibilityChanged(navigating);
        }
    }
}
