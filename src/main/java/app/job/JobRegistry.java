/*
 * Coordinates job factories with the tasks and results queued for their class. All three maps are
 * keyed by the factory's runtime class, so a new instance of the same class takes over whatever an
 * earlier one left behind. attach uses up the pending request, then either cancels or re-runs the
 * queued tasks, and records the factory as attached.
 */
package app.job;

import app.request.CancelableTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps per job class a list of queued listeners, at most one pending request, and the factory
 * last passed to attach.
 */
public class JobRegistry {
    @SuppressWarnings("rawtypes")
    public final Map<Class<? extends JobFactory>, List<JobListener2>> listeners = new HashMap();
    @SuppressWarnings("rawtypes")
    public final Map<Class<? extends JobFactory>, PendingRequest<?, ? extends CancelableTask<?>>> pendingRequests = new HashMap();
    @SuppressWarnings("rawtypes")
    public final Map<Class<? extends JobFactory>, JobFactory> attachedFactories = new HashMap();

    @SuppressWarnings("rawtypes")
    public final List<JobListener2> listenersFor(Class<? extends JobFactory> jobClass) {
        List<JobListener2> listenerList = this.listeners.get(jobClass);
        if (listenerList == null) {
            listenerList = new ArrayList();
            this.listeners.put(jobClass, listenerList);
        }

        return listenerList;
    }

    // Makes the factory the receiver for its job class, then either cancels all queued tasks, or
    // delivers a pending result and resumes the last queued task.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean attach(JobFactory jobFactory, boolean cancelAll) {
        JobFactory lastJob = jobFactory;
        boolean lastJobWasRun = true;
        Class<? extends JobFactory> jobClass = jobFactory.getClass();
        // Removed before branching, so with cancelAll the pending outcome is discarded without
        // delivery.
        PendingRequest<?, ? extends CancelableTask<?>> pendingRequest = this.pendingRequests.remove(jobClass);
        List<JobListener2> listenerList = this.listenersFor(jobFactory.getClass());
        Iterator iterator;
        if (cancelAll) {
            iterator = listenerList.iterator();

            while(iterator.hasNext()) {
                JobExecutor.JobTask queuedTask = (JobExecutor.JobTask)iterator.next();
                // cancel(true) interrupts a running task and returns false for one already done or
                // cancelled, so only stopped tasks hide their dialog.
                if (queuedTask.future.cancel(true)) {
                    queuedTask.hideWaitDialog();
                }
            }

            listenerList.clear();
            lastJobWasRun = false;
        } else {
            if (pendingRequest != null) {
                // A null listener drops the outcome, which is already removed from the map.
                JobListener listener = jobFactory.createListener(pendingRequest.request);
                if (listener != null) {
                    // An error wins over the result; an empty result is reported as a cancel.
                    if (pendingRequest.error != null) {
                        listener.onError(pendingRequest.request, pendingRequest.error);
                    } else if (pendingRequest.result.empty) {
                        listener.onCanceled(pendingRequest.request);
                    } else {
                        listener.onResult(pendingRequest.request, pendingRequest.result.value);
                    }
                }
            }

            // Only the last queued task is re-run and the list is kept; e.g. three tasks give
            // index 2, none gives -1 and a false return.
            int lastOperation = listenerList.size() - 1;
            if (lastOperation >= 0) {
                JobExecutor.JobTask lastTask = (JobExecutor.JobTask) listenerList.get(lastOperation);
                jobFactory.runJob(lastTask.name, lastTask.showDialog, lastTask.target);
            } else {
                lastJobWasRun = false;
            }
        }

        this.attachedFactories.put(jobClass, lastJob);
        // True only when a queued task was re-run.
        return lastJobWasRun;
    }
}
