package app.listing;

import android.content.Context;
import android.content.Intent;

import app.error.ResourceError;
import app.job.JobListener;
import app.network.session.NetworkErrorPresenter;
import app.request.CancelableTask;

/**
 * A job listener tied to a context: an error is shown there as a toast and a cancel is ignored;
 * subclasses take the result.
 */
@SuppressWarnings("rawtypes")
public abstract class ContextTaskCallback implements JobListener {
    public final Context context;

    public ContextTaskCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onCanceled(CancelableTask task) {
    }

    @Override
    public void onError(CancelableTask task, ResourceError error) {
        NetworkErrorPresenter.showToast(error, context, false);
    }

    public final void startActivity(Intent intent) {
        context.startActivity(intent);
    }
}
