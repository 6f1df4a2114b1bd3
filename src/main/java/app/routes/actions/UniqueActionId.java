/*
 * Gives each instance a process-wide unique int id from a shared atomic counter.
 */
package app.routes.actions;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class UniqueActionId {
    public static final AtomicInteger idCounter = new AtomicInteger();
    /**
     * incrementAndGet keeps ids distinct across threads; the first id is 1, and the counter wraps
     * to negative values after Integer.MAX_VALUE.
     */
    public final int id = UniqueActionId.idCounter.incrementAndGet();
}
