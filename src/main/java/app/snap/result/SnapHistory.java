/*
 * Keeps a bounded, newest-first list of snap results and averages the quality of the most recent n
 * of them. Each add first updates the route key from the result's route and empties the list if
 * that key changed, then inserts at the front and trims the oldest entry. The list is guarded by
 * lock in every method; lastRouteKey is read and written outside it.
 */
package app.snap.result;

import app.model2.Checksum;
import app.model2.HashWrapper;

import java.util.ArrayList;
import java.util.List;

public class SnapHistory {

    public final int capacity;

    public final List<SnapResult> results;
    public final Object lock = new Object();

    /**
     * Starting key; it is replaced by the token of the first result that carries a route.
     */
    public HashWrapper lastRouteKey = new HashWrapper(new Checksum(null, null, new byte[] {0}));

    public SnapHistory(int capacity) {
        this.results = new ArrayList<>();
        this.capacity = capacity;
    }

    public void add(SnapResult result) {
        final HashWrapper oldRouteKey = lastRouteKey;
        // Results without a route leave the key unchanged, so they never trigger a clear.
        if (result.route != null) {
            lastRouteKey = result.route.routeToken;
        }

        if (result.route == null) {
            // A routeless result is stored as an empty SnapResult, which lowers the average
            // because its quality is 0.
            result = new SnapResult();
        }

        // clear results if routing key changed
        if (!lastRouteKey.equals(oldRouteKey)) {
            clear();
        }

        synchronized (lock) {
            // Index 0 is always the newest entry. For example, with capacity 3 holding [c, b, a],
            // adding d gives [d, c, b, a], and then a is removed.
            results.add(0, result);
            final int currentSize = results.size();
            if (currentSize > capacity) {
                results.remove(currentSize - 1);
            }
        }
    }

    /**
     * n must not exceed the current size, or IllegalArgumentException is thrown. n = 0 returns NaN
     * from 0f / 0f.
     */
    public float averageQuality(int n) {
        synchronized (lock) {
            // Java monitors are reentrant, so requireCount can lock again while this lock is held,
            // and the size cannot change before the loop.
            requireCount(n);

            float result = 0;
            for (int i = 0; i < n; i++) {
                result += results.get(i).snapQuality;
            }

            return result / (float) n;
        }
    }

    public int size() {
        synchronized (lock) {
            return results.size();
        }
    }

    public void clear() {
        synchronized (lock) {
            results.clear();
        }
    }

    public final void requireCount(int n) {
        final int c;
        synchronized (lock)  {
            c = results.size();
        }

        // A size read under lock is compared after the lock is released, so it is exact only when
        // the caller already holds lock.
        if (n > c) {
            throw new IllegalArgumentException("History result count to consider [" + n + "] is greater than a current history size [" + c + "]");
        }
    }

}
