/*
 * Rate limiter on the monotonic SystemClock.elapsedRealtime clock: a call succeeds only when more
 * than the interval has passed since the last success or reset, and each success records the
 * current time. Every method is synchronized on the instance.
 */
package app.util;

import android.os.SystemClock;

public class Throttle {

    public long interval;
    public long lastTime = 0;

    public Throttle(long interval) {
        setInterval(interval);
    }

    public synchronized void setInterval(long intervalMillis) {
        this.interval = intervalMillis;
    }

    public synchronized boolean tryAcquire() {
        return tryAcquireAfter(interval);
    }

    public synchronized boolean tryAcquireAfter(long millis) {
        long now = SystemClock.elapsedRealtime();
        // Strictly greater: with an interval of 1000 and lastTime 5000, a call at 6000 fails and
        // one at 6001 succeeds. lastTime starts at 0, so the first call passes once the clock is
        // past millis.
        if (now > lastTime + millis) {
            lastTime = now;
            return true;
        }
        return false;
    }

    /**
     * Starts a new waiting period from now without granting a pass.
     */
    public synchronized void reset() {
        lastTime = SystemClock.elapsedRealtime();
    }
}
