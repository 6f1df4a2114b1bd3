/*
 * Lets threads lock single keys: acquire waits on the shared set's monitor until the key is
 * absent, then adds it; release removes it and wakes all waiters. The lock is not reentrant, and
 * releasing a key that is not held throws IllegalStateException.
 */
package app.map.tiles.request;

import java.util.HashSet;
import java.util.Set;

public class KeyedLock<T> {
    public final Set<T> activeKeys = new HashSet<>();

    public KeyedLock() {
    }

    public void acquire(T key) throws InterruptedException {
        if (key == null)
            throw new NullPointerException();

        synchronized (activeKeys) {
            while (activeKeys.contains(key))
                activeKeys.wait();
            activeKeys.add(key);
        }
    }

    public void release(T key) {
        synchronized (activeKeys) {
            if (activeKeys.remove(key))
                activeKeys.notifyAll();
            else
                throw new IllegalStateException();
        }
    }
}
