/*
 * Timer task that, when it fires, wraps the navigation callback in a ForwardJob and hands it to
 * the job executor, passing no job or connection listener.
 */
package app.core.service;

import app.di.ConnectionListener;
import app.job.JobExecutor;
import app.job.JobListener;
import app.request.CancelableTask;
import app.request.ForwardJob;

import java.util.TimerTask;

public class DeferredNotifyTask extends TimerTask {

    public final JobExecutor notifier;
    public final NavigationController callback;

    public DeferredNotifyTask(JobExecutor notifier, NavigationController callback) {
        this.notifier = notifier;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.notifier.executeWithListener((JobListener) null, (CancelableTask) new ForwardJob(this.callback), (ConnectionListener) null);
    }
}
