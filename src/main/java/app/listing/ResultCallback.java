package app.listing;

import android.content.Context;

import app.error.ResourceError;
import app.job.JobListener;
import app.request.CancelableTask;

/**
 * A job listener that keeps the context its results are shown in. Errors and cancels are ignored
 * unless a subclass handles them.
 */
public abstract class ResultCallback<V, T extends CancelableTask<V>> implements JobListener<V, T> {
    public final Context context;

    public ResultCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onError(T task, ResourceError error) {
    }

    @Override
    public void onCanceled(T task) {
    }
}
