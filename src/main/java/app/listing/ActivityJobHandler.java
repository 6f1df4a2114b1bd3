package app.listing;

import android.content.Context;

import app.error.ResourceError;
import app.request.CancelableTask;

/**
 * A ContextTask whose outcomes arrive as onJobResult and onJobError; the context is the screen
 * that runs the job.
 */
public abstract class ActivityJobHandler extends ContextTask {

    public ActivityJobHandler(Context context, boolean toastAbove) {
        super((BaseActivity) context, toastAbove);
    }

    public abstract void onJobResult(CancelableTask job, Object result);

    public abstract void onJobError(CancelableTask job, ResourceError e);

    @Override
    public void onSuccess(CancelableTask job, Object result) {
        onJobResult(job, result);
    }

    @Override
    public void onFailed(CancelableTask job, ResourceError e) {
        onJobError(job, e);
    }
}
