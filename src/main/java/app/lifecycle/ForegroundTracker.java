/*
 * Tracks whether any activity is started by counting start and stop callbacks, and notifies
 * listeners at the two edges: false when the count leaves 0 and true when it returns to 0.
 * Listeners are weak keys of a WeakHashMap with null values, so a listener that is referenced
 * nowhere else can drop out without being removed. Registration, the callbacks and notification
 * all synchronize on the instance.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import app.callbacks.ActiveStateListener;
import app.callbacks.ActivityLifecycleListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;
import java.util.WeakHashMap;

public class ForegroundTracker implements ActivityLifecycleListener {

    public static final Logger log = LoggerFactory.getLogger(ForegroundTracker.class);

    public final Map<ActiveStateListener, Object> listeners = new WeakHashMap<>();
    public int startedCount = 0;

    public synchronized void addListener(ActiveStateListener listener) {

        listeners.put(listener, null);
    }

    // ActivityLifecycleCallbacks

    @Override public synchronized void onActivityStarted(Activity activity) {

        if (startedCount == 0) {
            log.debug("App returned from background");
            // Notification runs before the increment, so a listener that calls isInBackground on
            // this thread still sees true.
            notifyListeners(false);
        }

        startedCount++;
    }

    @Override public synchronized void onActivityStopped(Activity activity) {

        // The decrement comes first so that the check sees the count after this stop; starts and
        // stops must balance for 0 to mean background.
        startedCount--;

        if (startedCount == 0) {
            log.debug("App entered background");
            notifyListeners(true);
        }
    }

    // Accessors

    // True when no activity is started
    public synchronized boolean isInBackground() {

        return startedCount == 0;
    }

    // Helpers

    public final synchronized void notifyListeners(boolean inBackground) {

        for (ActiveStateListener listener : listeners.keySet()) {
            listener.onActiveStateChanged(inBackground);
        }
    }

    // Unused lifecycle callbacks

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
