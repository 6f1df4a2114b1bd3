package app.request;

import app.error.ResourceError;

/**
 * A unit of work that JobExecutor runs on one of its pools and whose result it hands to a
 * JobListener on the main thread. A task implements execute, or execute3 when it keeps the
 * default execute. cancel only raises the flag: a running task checks it itself, and the
 * executor drops the result of a cancelled task.
 */
public abstract class CancelableTask<V> {

    public volatile boolean cancelled;

    public V execute() throws ResourceError {
        return execute3();
    }

    public V execute3() throws ResourceError {
        throw new UnsupportedOperationException(getClass().getName() + " implements neither execute nor execute3");
    }

    public synchronized void cancel() {
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * False makes the executor skip the task and report an empty result.
     */
    public boolean canRetry() {
        return true;
    }

    /**
     * Called by the executor when execute fails with a ResourceError on a task that was not
     * cancelled.
     */
    public void onFinish() {
    }
}
