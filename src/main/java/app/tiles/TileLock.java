package app.tiles;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import w.a.c;

public class TileLock {

    static {
        c.a(TileLock.class);
    }

    public final ReentrantLock lock;
    /**
     * Each instance owns a separate ReentrantLock; the id is not stored.
     */
    public TileLock(String id) {
        lock = new ReentrantLock();
        ConcurrentHashMap mainLockingTrace = new ConcurrentHashMap();
    }
}
