package app.tiles;

import app.tiles.provider.ListenableTask;

import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Listenable task which runs the given callable. */
public class TileFuture<V> implements ListenableTask<V>  {

    public final ListenableFutureTask<V> future;

    /**
     * Each instance wraps exactly one future built from the callable, and every Future method
     * delegates to it.
     */
    public TileFuture(Callable<V> callable){
        this.future = ListenableFutureTask.create(callable);
    }

    @Override public void addListener(Runnable runnable, Executor executor) {
        future.addListener(runnable, executor);
    }

    @Override public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override public V get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override public boolean isDone() {
        return future.isDone();
    }

    /**
     * Running this executes the callable through the wrapped future, which completes it for get
     * callers and listeners.
     */
    @Override public void run() {
        future.run();
    }

    @Override public V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

    /**
     * The callback is run when:
     * - the future was cancelled and the runnable should be run in this case
     * - the future was not cancelled and the runnable should be run in this case
     * @param executeListenerOnCancel run the runnable when the future is cancelled
     * @param executor used to execute the runnable
     * @param r given runnable
     */
    public void runListenerIfNeeded(
            boolean executeListenerOnCancel, Executor executor, final Runnable r) {
        // The cancellation state is read once, so the decision uses a single snapshot.
        boolean cancelled = future.isCancelled();
        // Runs r only when the cancellation state matches the flag. With true it runs only after
        // cancellation; with false it runs only when the future was not cancelled.
        if ((cancelled && executeListenerOnCancel)
                || (!cancelled && !executeListenerOnCancel)) {
            executor.execute(r);
        }
    }

}
