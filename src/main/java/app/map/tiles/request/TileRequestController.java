package app.map.tiles.request;

import app.error.ResourceError;
import app.job.JobExecutor;
import app.job.JobListenerWrapper;
import app.job.JobTarget;
import app.manager.AlternativeRoute;
import app.map.panel.DelegatingListener;
import app.map.panel.SelectionState;
import app.request.CancelableTask;

/**
 * Runs the route requests of the map screen. Every request goes through one session, which keeps
 * the active and pending requests; a background request waits as pending while another one is
 * active and runs when that one ends. Results go to the route listener; errors are also shown
 * through the message model.
 */
public class TileRequestController implements app.job.JobListener<AlternativeRoute, CancelableTask<AlternativeRoute>> {

    public final JobExecutor jobRunner;
    public final DelegatingListener jobSettings;
    public final SelectionState messageModel;
    public final TileRequestManager session;
    /** The route of the last request that succeeded; cleared when the route state is cleared. */
    public AlternativeRoute state;
    /** Receives every route request's result (the RouteController). */
    public app.job.JobListener<AlternativeRoute, CancelableTask<AlternativeRoute>> routeListener;

    public TileRequestController(JobExecutor jobExecutor, DelegatingListener jobSettings, SelectionState messageModel) {
        this.jobRunner = jobExecutor;
        this.jobSettings = jobSettings;
        this.messageModel = messageModel;
        this.session = new TileRequestManager(jobExecutor.context, this);
    }

    /**
     * A request is active while the session still waits for one of its jobs.
     */
    public boolean isActive() {
        return !this.session.activeRequests.isEmpty();
    }

    /**
     * Closed once the job pool no longer takes jobs.
     */
    public boolean isClosed() {
        return this.jobRunner.jobPool == null || this.jobRunner.jobPool.isShutdown();
    }

    /**
     * Runs the task through the session. With a label and a target screen the wait dialog is
     * shown there; with neither the task runs without one.
     */
    public boolean requestTiles(CancelableTask<AlternativeRoute> task, String label, JobTarget target) {
        this.messageModel.clearSelection();
        this.session.activeRequests.add(task);
        if (label == null && target == null) {
            return this.jobRunner.executeWithListener(this.session, task, this.jobSettings);
        }
        return this.jobRunner.executeWithWait(this.session, task, this.jobSettings, label, target, 0);
    }

    @Override
    public void onResult(CancelableTask<AlternativeRoute> task, AlternativeRoute result) {
        this.state = result;
        if (this.routeListener != null) {
            this.routeListener.onResult(task, result);
        }
        runPending();
    }

    @Override
    public void onError(CancelableTask<AlternativeRoute> task, ResourceError error) {
        this.messageModel.selectedItem = error;
        this.messageModel.notifyObservers();
        if (this.routeListener != null) {
            this.routeListener.onError(task, error);
        }
        runPending();
    }

    @Override
    public void onCanceled(CancelableTask<AlternativeRoute> task) {
        if (this.routeListener != null) {
            this.routeListener.onCanceled(task);
        }
        runPending();
    }

    /**
     * The pending request runs once no other request is active.
     */
    public void runPending() {
        CancelableTask<AlternativeRoute> pending = this.session.pendingRequest;
        if (pending != null && !isActive()) {
            this.session.pendingRequest = null;
            requestTiles(pending, null, null);
        }
    }

    /**
     * Delivers a job's callbacks to the wrapped listener only while the controller is not closed.
     */
    public class JobListener<V, T extends CancelableTask<V>> extends JobListenerWrapper<V, T> {
        public JobListener(app.job.JobListener<V, T> wrapped) {
            super(wrapped);
        }

        @Override
        public void onResult(T task, V result) {
            if (!isClosed()) {
                super.onResult(task, result);
            }
        }

        @Override
        public void onError(T task, ResourceError e) {
            if (!isClosed()) {
                super.onError(task, e);
            }
        }

        @Override
        public void onCanceled(T task) {
            if (!isClosed()) {
                super.onCanceled(task);
            }
        }
    }
}
