/*
 * Keeps weak sets of listeners for each task class and calls them with a task, marked as before or
 * after. dispatch looks up the task's exact runtime class, so listeners registered for a
 * superclass are not reached.
 */
package app.lifecycle;

import app.callbacks.Flag;
import app.callbacks.Token;
import app.request.CancelableTask;
import app.telrorel.ApplicationPetrificator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Responsible for tracking objects interested in task execution events, keyed by task type.
 */
public class ListenerRegistry implements Token {

    public final Map<Class, WeakHashMap<Flag, Object>> listenersByType = new HashMap<>();

    public synchronized void addListener(Class handledType, Flag listener) {

        WeakHashMap<Flag, Object> map = listenersByType.get(handledType);
        if (map == null) {
            // The first add for a class creates its map, and later adds for that class reuse it;
            // adding the same listener twice keeps one entry.
            listenersByType.put(handledType, map = new WeakHashMap<>());
        }
        map.put(listener, null);
    }

    public final void dispatch(boolean before, CancelableTask task) {

        final Set<Flag> set;
        synchronized (this) {
            final Map<Flag, Object> listeners = this.listenersByType.get(task.getClass());
            if (listeners == null) return;
            // The keys are copied under the lock and the listeners are called outside it, so a
            // listener may register others during dispatch without changing the set being walked.
            set = new HashSet<Flag>(listeners.keySet());
        }

        // Each registered Flag must also be an ApplicationPetrificator, because it is cast to one
        // before the call.
        for (Flag listener : set) {
            if (before) {
                ((ApplicationPetrificator) listener).onBeforeEvent(task);
            } else {
                ((ApplicationPetrificator) listener).onAfterEvent(task);
            }
        }
    }
}
