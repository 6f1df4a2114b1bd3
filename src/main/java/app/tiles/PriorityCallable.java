package app.tiles;

import app.tiles.provider.PrioritizedFuture;

import java.util.concurrent.Callable;

/**
 * Extends the TileFuture with a priority.
 *
 * @param <V> result type of the execution
 */
public class PriorityCallable<V> extends TileFuture<V> implements
        PrioritizedFuture<V> {

    /**
     * Guards priority, because the job manager changes it while downloader threads read it.
     */
    public final Object lock = new Object();
    public TilePriority priority;

    /**
     * Creates a new PriorityCallable.
     * @param callable will be executed in the run method
     * @param priority priority of the task
     */
    public PriorityCallable(final Callable<V> callable, final TilePriority priority) {
        super(callable);
        this.priority = priority;
    }

    /**
     * Holding the lock makes the compare-and-assign atomic with respect to getPriority.
     */
    public void setPriority(final TilePriority p) {
        synchronized (lock) {
            if (!priority.equals(p)) {
                priority = p;
            }
        }
    }

    public TilePriority getPriority() {
        synchronized (lock) {
            return priority;
        }
    }

}
