/*
 * Adds a please-wait dialog to JobExecutor. Each wait variant submits its job with showDialog
 * false and, when a target is attached, shows a JobDialog tied to the job id. When the job ends,
 * JobExecutor's JobTask calls notifyJobFinished, which forwards that same id through
 * JobDialog.sendJobFinished.
 */
package app.job;

import android.content.Context;

import app.callbacks.Token;
import app.di.ConnectionListener;
import app.network.session.Task;
import app.request.CancelableTask;

public class DialogJobRunner extends JobExecutor {

    public DialogJobRunner(Context context, Task pointSource, Token jobMonitor) {
        super(context, pointSource, jobMonitor);
    }

    @Override
    public <V, T extends CancelableTask<V>> boolean executeWithWait(JobListener<V, T> listener, final T job, ConnectionListener connectionListener, String label, JobTarget target, long duration) {
        long jobId = this.submitJob(listener, job, label, false, connectionListener);
        // A rejected submission returns false here, before any dialog is shown.
        if (!isValidJobId(jobId)) {
            return false;
        }
        // With no target, or a detached one, the job still runs and true is returned, just without
        // a dialog.
        if (target != null && target.isAttached()) {
            final JobDialog dialog = JobDialog.newJobInstance(jobId, label, duration);

            dialog.show(target.getSupportFragmentManager(), "dialog.please.wait");
        }
        return true;
    }

    @Override
    public <V, T extends CancelableTask<V>> boolean executeSequentialWithWait(final T job, JobFactory factory, JobTarget target, String label) {
        long jobId = this.submitSequentialJob(factory, job, label, false, null);
        if (!isValidJobId(jobId)) {
            return false;
        }
        if (target != null && target.isAttached()) {
            final JobDialog dialog = JobDialog.newJobInstance(jobId, label, 0);
            dialog.show(target.getSupportFragmentManager(), "dialog.please.wait");
        }
        return true;
    }

    @Override
    public void notifyJobFinished(Context context, long jobId) {
        // Runs on the main thread just before the job's callback, so the dialog for this id is
        // told to finish first.
        JobDialog.sendJobFinished(context, jobId);
    }

}
