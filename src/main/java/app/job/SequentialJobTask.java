/*
 * Delivers a sequential job's outcome to whichever JobFactory of the recorded class is attached at
 * that moment. Both callbacks run on the main thread through JobTask. Each first removes this task
 * from its class's list in jobQueue. It then asks the attached factory for a listener or, when
 * none is attached, stores the task with its result or error in pendingRequests under that class.
 */
package app.job;

import app.error.ResourceError;
import app.request.CancelableTask;

import java.util.concurrent.Future;

public class SequentialJobTask extends JobExecutor.JobTask {

    public final JobExecutor executor;
    public final Class jobClass;

    public SequentialJobTask(JobExecutor jobExecutor, CancelableTask target, long jobId, Future future, String cancelMessage, boolean showDialog, Class jobClass) {
        jobExecutor.super(target, jobId, future, cancelMessage, showDialog);
        this.executor = jobExecutor;
        this.jobClass = jobClass;

    }

    @Override
    public void onError(ResourceError e) {
        final JobRegistry jobQueue = this.executor.jobQueue;
        final Class jobClass = this.jobClass;
        final CancelableTask task = this.target;
        jobQueue.listenersFor(jobClass).remove(this);
        JobFactory factory = jobQueue.attachedFactories.get(jobClass);
        if (factory == null) {
            // Stored with a null result, so the error case is the one where the error field is
            // set.
            jobQueue.pendingRequests.put(jobClass, new PendingRequest<>(task, null, e));
        } else {
            JobListener jobListener = factory.createListener(task);
            // A factory may return null, and then the outcome is dropped.
            if (jobListener != null) {
                jobListener.onError(task, e);
            }
        }
    }

    @Override
    public void onResult(JobResult result) {

        final JobRegistry jobQueue = this.executor.jobQueue;
        final Class jobClass = this.jobClass;
        final CancelableTask task = this.target;
        jobQueue.listenersFor(jobClass).remove(this);
        JobFactory factory = jobQueue.attachedFactories.get(jobClass);
        if (factory == null) {
            jobQueue.pendingRequests.put(jobClass, new PendingRequest<>(task, result, null));
        } else {
            JobListener jobListener = factory.createListener(task);
            if (jobListener != null) {
                // An empty result, such as one from a cancelled job, is reported as a cancellation
                // instead of a value.
                if (result.empty) {
                    jobListener.onCanceled(task);
                } else {
                    jobListener.onResult(task, result.value);
                }
            }
        }
    }
}
