/*
 * Wraps one ReentrantLock that callers lock and unlock directly through the public field, as
 * TileJobManager does with try/finally.
 */
package app.tiles;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.LoggerFactory;

public class TileLock {

    static {
        LoggerFactory.getLogger(TileLock.class);
    }

    public final ReentrantLock lock;
    public TileLock(String id) {
        lock = new ReentrantLock();
        ConcurrentHashMap mainLockingTrace = new ConcurrentHashMap();
    }
}
