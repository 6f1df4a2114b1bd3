/*
 * Re-posts each listener callback to the given Handler, so the wrapped listener runs on that
 * handler's thread instead of the caller's.
 */
package app.job;

import android.os.Handler;

import app.error.ResourceError;
import app.request.CancelableTask;

public class HandlerJobListener<V, T extends CancelableTask<V>> extends JobListenerWrapper<V, T> {

    public HandlerJobListener(Handler handler, JobListener<V, T> wrapped) {
        super(wrapped);
        this.handler = handler;
    }

    public final Handler handler;

    @Override
    public void onError(final T task, final ResourceError e) {
        // The callback runs after this method returns, and calls run in the order they were
        // posted. HandlerJobListener.super reaches JobListenerWrapper, which forwards to the
        // wrapped listener.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                HandlerJobListener.super.onError(task, e);
            }
        });
    }

    @Override
    public void onResult(final T task, final V result) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                HandlerJobListener.super.onResult(task, result);
            }
        });
    }

    @Override
    public void onCanceled(final T task) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                HandlerJobListener.super.onCanceled(task);
            }
        });
    }
}
