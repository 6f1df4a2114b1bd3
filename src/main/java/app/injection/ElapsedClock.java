/*
 * Clock that offsets device uptime by a stored timestamp and lets threads block until a non-zero
 * timestamp arrives.
 */
package app.injection;

import android.os.SystemClock;

public class ElapsedClock implements app.injection.TimeSynchronizerBase {

    public volatile long timestamp;

    public long elapsedSince(final long timestamp) {

        // Reads the volatile field without locking; for example, uptime 5000, stored 1000 and
        // argument 3000 give 3000.
        return SystemClock.elapsedRealtime() + this.timestamp - timestamp;
    }

    public synchronized void setTimestamp(final long timestamp) {

        this.timestamp = timestamp;
        // Wakes threads waiting in awaitTimestamp; each one rechecks the value and returns only if
        // it is non-zero.
        this.notifyAll();
    }

    // Blocks until a non-zero timestamp has been set.
    public synchronized void awaitTimestamp() throws InterruptedException {

        while (timestamp == 0) {
            this.wait();
        }
    }
}
