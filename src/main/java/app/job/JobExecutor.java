/*
 * Runs CancelableTask jobs on background executors and delivers their outcome on the main thread.
 * submitTask picks a pool by job type, tracks the job in activeJobs and wraps execute(), so that
 * cancellation and connection state become an empty result. submitJob and submitSequentialJob then
 * start a JobTask thread that waits on the Future and posts the outcome through mainHandler.
 * submitJob passes that outcome straight to a JobListener, while the sequential path routes it by
 * factory class through jobQueue, so it can wait for a factory to attach. start() must run before
 * any submission because it creates the pools and jobQueue.
 */
package app.job;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import app.callbacks.Token;
import app.di.ConnectionListener;
import app.error.ResourceError;
import app.lifecycle.ListenerRegistry;
import app.network.session.BaseConnection;
import app.network.session.Task;
import app.request.BaseJob;
import app.request.CancelableTask;
import app.request.NetworkTask;
import app.request.NetworkWaitTask;
import app.resources.StringResources;
import app.util.NamedThreadFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public abstract class JobExecutor extends JobHost {

    public final Context context;
    /**
     * Cached pool for jobs that are neither NetworkTask nor BaseJob; null until start().
     */
    public ExecutorService jobPool;
    /**
     * Single thread shared by the periodic pointSource run and every NetworkTask, so none of them
     * overlap.
     */
    public ScheduledExecutorService netScheduler;
    /**
     * Single thread, so BaseJob instances run one at a time in submission order.
     */
    public ExecutorService smsPool;
    public final Token jobMonitor;
    public final Task pointSource;
    /**
     * Holds the per-factory-class task lists, the attached factories and the pending results used
     * by the sequential path.
     */
    public JobRegistry jobQueue;
    /**
     * Bound to the main looper; every JobTask outcome is posted here.
     */
    public final Handler mainHandler;

    /**
     * Jobs that were submitted but have not yet finished, keyed by job id. It is synchronized
     * because the caller's thread and the pool threads both write to it.
     */
    @SuppressLint("UseSparseArrays")
    public final Map<Long, CancelableTask<?>> activeJobs =
            Collections.synchronizedMap(new HashMap<Long, CancelableTask<?>>());

    public abstract <V, T extends CancelableTask<V>> boolean executeWithWait(JobListener<V, T> jobListener,
                                                                             T job, ConnectionListener connListener,
                                                                             String label, JobTarget target,
                                                                             long runningTime);

    public abstract <V, T extends CancelableTask<V>> boolean executeSequentialWithWait(T job,
                                                                                       JobFactory factory,
                                                                                       JobTarget target,
                                                                                       String label);


    public JobExecutor(Context context, Task pointSource, Token jobMonitor) {
        this.context = context;
        this.jobMonitor = jobMonitor;
        this.pointSource = pointSource;
        this.mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * Prepare the executor pools.
     */
    public void start() {
        // The pools and the registry exist only after this method runs; a submission made earlier
        // hits a null pool and throws NullPointerException.
        this.jobQueue = new JobRegistry();
        this.jobPool = Executors.newCachedThreadPool(NamedThreadFactory.create("JobExec", 1));
        this.smsPool = Executors.newSingleThreadExecutor(NamedThreadFactory.create("SmsExec", 1));
        this.netScheduler = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.create("NetExec", 1));
        // pointSource runs at once and then 3 seconds after each run ends. Network jobs share this
        // single thread, so a long job pushes the next run back, and a running pointSource delays
        // queued jobs.
        this.netScheduler.scheduleWithFixedDelay(this.pointSource, 0, 3, TimeUnit.SECONDS);
    }

    /**
     * Run the job. Results will be delivered to the JobListener.
     */
    public <V, T extends CancelableTask<V>> boolean execute(JobListener<V, T> jobListener, T job) {
        // No connection listener is given; results reach jobListener on the main thread.
        return executeWithListener(jobListener, job, null);
    }

    public <V, T extends CancelableTask<V>> boolean executeWithListener(JobListener<V, T> listener, T job, ConnectionListener connListener) {
        // Uses an empty label and showDialog true. Only whether the id is valid is reported, so a
        // rejected submission yields false.
        return isValidJobId(this.submitJob(listener, job, "", true, connListener));
    }

    public <V, T extends CancelableTask<V>> boolean executeJob(T job, JobFactory factory) {
        // Null label; the outcome is routed by the factory's class through jobQueue instead of
        // going to a listener.
        return isValidJobId(this.submitSequentialJob(factory, job, null, true, null));
    }

    public <V, T extends CancelableTask<V>> boolean executeNamedJob(T job, JobFactory factory, String message) {
        return isValidJobId(this.submitSequentialJob(factory, job, message, true, null));
    }

    public <V, T extends CancelableTask<V>> boolean executeWithDialog(JobListener<V, T> jobListener, T job,
                                                                      JobTarget jobTarget) {
        // Uses the shared please-wait string as the dialog label.
        return executeWithDialogMessage(jobListener, job, this.context.getString(StringResources.please_wait), jobTarget);
    }

    public <V, T extends CancelableTask<V>> boolean executeWithDialogMessage(JobListener<V, T> jobListener, T job, String cancelMessage, JobTarget jobTarget) {
        // Delegates to the subclass with no connection listener and a running time of 0.
        return executeWithWait(jobListener, job, null, cancelMessage, jobTarget, 0);
    }

    public <V, T extends CancelableTask<V>> boolean executeWithMessageId(T job, JobFactory jobFactory,
                                                                         JobTarget jobTarget, int cancelMessageId) {
        // Resolves the string resource id to the label before delegating.
        return executeSequentialWithWait(job, jobFactory, jobTarget, this.context.getString(cancelMessageId));
    }

    /**
     * Returns the new job id, or -1 when the pool rejected the job; in that case no JobTask starts
     * and the listener is never called.
     */
    public final <V, T extends CancelableTask<V>> long submitJob(final JobListener<V, T> listener, final T job, final String cancelMessage, boolean showDialog, ConnectionListener connListener) {
        // Ids come from one static counter that starts at 0, so they are unique across every
        // executor in the process.
        final long jobId = jobIds.getAndIncrement();
        Future<JobResult<V>> future = this.submitTask(jobId, job, connListener);
        if (future == null) {
            return -1L;
        }
        new JobTask<V, T>(job, jobId, future, cancelMessage, showDialog) {
            @Override
            public void onError(ResourceError e) {
                T target = this.target;
                if (listener != null) {
                    listener.onError(target, e);
                }
            }

            @Override
            public void onResult(JobResult<V> result) {
                T target = this.target;
                if (listener == null) {
                    return;
                }
                // The empty results made by submitTask (for a cancelled job, a job refused by
                // canRetry, or a cancelled connection) reach the listener as onCanceled. A null
                // listener drops every outcome.
                if (result.empty) {
                    listener.onCanceled(target);
                } else {
                    listener.onResult(target, result.value);
                }
            }
        }.start();
        return jobId;
    }

    public final <V, T extends CancelableTask<V>> long submitSequentialJob(final JobFactory factory, final T job,
                                                                           final String cancelMessage, final boolean showDialog,
                                                                           ConnectionListener connListener) {
        final long jobId = jobIds.getAndIncrement();
        Future<JobResult<V>> future = this.submitTask(jobId, job, connListener);
        if (future == null) {
            return -1L;
        }
        // Results are keyed by the factory's class, not by the instance, so whichever factory of
        // that class is attached when the job ends receives them.
        final Class<? extends JobFactory> jobClass = factory.getClass();
        JobTask<V, T> task = new SequentialJobTask(this, job, jobId, future, cancelMessage, showDialog, jobClass);
        ((List) this.jobQueue.listenersFor(jobClass)).add(task);
        // Called on the submitting thread, after the job is already queued on its pool.
        factory.runJob(cancelMessage, showDialog, job);
        task.start();
        return jobId;
    }

    /**
     * Returns the Future of the wrapped job, or null when the chosen pool rejects it.
     */
    public final <V, T extends CancelableTask<V>> Future<JobResult<V>> submitTask(final long jobId, final T job, ConnectionListener connListener) {
        // Network jobs go to the scheduled network thread, BaseJob instances to the SMS thread
        ExecutorService pool = this.jobPool;
        // NetworkTask is checked first, so a job that is also a BaseJob still goes to the network
        // thread. The connection and listener are set before submission, so execute() sees them.
        if (job instanceof NetworkTask) {
            NetworkTask network = (NetworkTask) job;
            network.connection = this.pointSource;
            network.connectionStatus = connListener;
            pool = this.netScheduler;
        } else if (job instanceof BaseJob) {
            pool = this.smsPool;
        }
        try {
            // The job is registered before submit, so the entry exists while the callable runs.
            // The finally block, or the rejection handler, removes it.
            this.activeJobs.put(jobId, job);
            return pool.submit(new Callable<JobResult<V>>() {
                @Override
                public JobResult<V> call() throws Exception {
                    ((ListenerRegistry) JobExecutor.this.jobMonitor).dispatch(true, job);
                    try {
                        // A job whose canRetry() returns false is never executed and yields an
                        // empty result.
                        if (!job.canRetry()) {
                            return JobResult.emptyResult();
                        }
                        V result = job.execute();

                        // A cancellation seen after execute() discards the computed value.
                        if (job.cancelled) {
                            return JobResult.emptyResult();
                        } else if (!(job instanceof NetworkWaitTask || !(job instanceof NetworkTask) || !((BaseConnection) pointSource).cancelled)) {
                            return JobResult.emptyResult();
                        } else {
                            return new JobResult<V>(result, false);
                        }

                    } catch (ResourceError e) {
                        // An uncancelled failure calls onFinish() and rethrows, so the Future
                        // fails and JobTask reports the error. A cancelled job's error becomes an
                        // empty result. Exceptions of other types also escape call() and arrive as
                        // an internal error.
                        if (!job.cancelled) {
                            job.onFinish();
                            throw e;
                        }
                        return JobResult.emptyResult();
                    } finally {
                        JobExecutor.this.activeJobs.remove(jobId);
                        ((ListenerRegistry) JobExecutor.this.jobMonitor).dispatch(false, job);
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            // Undoes the registration, since the callable will never run to remove it; returning
            // null makes the callers return -1.
            this.activeJobs.remove(Long.valueOf(jobId));
            return null;
        }
    }

    public boolean attach(JobFactory factory, boolean cancelAll) {
        // Delegates to jobQueue, which exists only after start().
        return this.jobQueue.attach(factory, cancelAll);
    }

    public void removeListener(JobFactory factory) {
        // Detaches by class, so it removes whichever factory of that class is attached, even
        // another instance. Later sequential outcomes for that class then go to pendingRequests.
        this.jobQueue.attachedFactories.remove(factory.getClass());
    }

    /**
     * Called on the main thread with the finished job's id, just before its result or error
     * callback runs.
     */
    public abstract void notifyJobFinished(Context context, long jobId);

    public final boolean isValidJobId(long jobId) {
        // -1 is the failure value that submitJob and submitSequentialJob return.
        return jobId != -1L;
    }

    public static final AtomicLong jobIds = new AtomicLong();

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(JobExecutor.class);

    /**
     * Thread to handle the job and listener.
     */
    public abstract class JobTask<V, T extends CancelableTask<V>> extends Thread implements JobListener2 {

        public final T target;
        public final long jobId;
        public final Future<JobResult<V>> future;
        public final String name;
        public final boolean showDialog;

        public JobTask(T target, long jobId, Future<JobResult<V>> future, String name, boolean showDialog) {
            this.target = target;
            this.jobId = jobId;
            this.future = future;
            this.name = name;
            this.showDialog = showDialog;
        }

        @Override
        public void run() {
            try {
                // Blocks this thread until the pool finishes the job; a normal return posts the
                // JobResult unchanged.
                finishWithResult(this.future.get());
            } catch (InterruptedException ex) {
                final JobResult<V> y2 = JobResult.emptyResult();
                JobExecutor.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!JobTask.this.future.isCancelled()) {
                            hideWaitDialog();
                            onResult(y2);
                        }
                    }
                });
                LOG.error("Interrupted", ex);
            } catch (ExecutionException ex) {
                // Any cause other than ResourceError is replaced by a generic internal_error, so
                // onError always receives a ResourceError.
                Throwable cause = ex.getCause();
                if (cause instanceof ResourceError) {
                    finishWithError((ResourceError) cause);
                } else {
                    finishWithError(new ResourceError(StringResources.internal_error));
                }
                LOG.error("Error executing job", ex);
            } catch (CancellationException ex) {
                final JobResult<V> y1 = JobResult.emptyResult();
                JobExecutor.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!JobTask.this.future.isCancelled()) {
                            hideWaitDialog();
                            onResult(y1);
                        }
                    }
                });
                LOG.error("Canceled", ex);
            }
        }

        public abstract void onResult(JobResult<V> result);

        public final void finishWithResult(final JobResult<V> result) {
            JobExecutor.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!future.isCancelled()) {
                        hideWaitDialog();
                        onResult(result);
                    }
                }
            });
        }

        public final void finishWithError(final ResourceError e) {

            JobExecutor.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!future.isCancelled()) {
                        hideWaitDialog();
                        onError(e);
                    }
                }
            });
        }

        public final void hideWaitDialog () {
            notifyJobFinished(context, jobId);
        }

        public abstract void onError(ResourceError e);
    }



}
