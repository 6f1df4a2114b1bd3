/*
 * Runs a WidgetUpdateTask under JobScheduler. onStartJob returns true because the work goes on in
 * the task after it returns; the task's finish callback calls jobFinished without rescheduling,
 * and onStopJob cancels the task and asks for a reschedule.
 */
package app.widget.cache;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.AsyncTask;

import app.permission.check.ContextPermissionChecker;
import app.permission.check.PermissionChecker;

@TargetApi(26)
public class WidgetUpdateJobService extends JobService {
    public final PermissionChecker helper = new ContextPermissionChecker(this);
    public WidgetUpdateTask task;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        this.task = new WidgetUpdateTask(this) {
            @Override
            public void onTaskFinished(boolean saved) {
                WidgetUpdateJobService.this.jobFinished(jobParameters, false);
            }
        };
        if (!this.task.running) {
            WidgetRouteCache widgetRouteCache = WidgetRouteCache.INSTANCE;
            Context context = this;
            PermissionChecker permissionChecker = this.helper;
            this.task.execute(widgetRouteCache.loadRoutes(context, permissionChecker));
        } else {
            // A run already in progress ends this job with a reschedule request instead of
            // starting a second task.
            jobFinished(jobParameters, true);
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        AsyncTask asyncTask = this.task;
        if (asyncTask != null) {
            // After cancel, AsyncTask calls onCancelled rather than onPostExecute, so
            // onTaskFinished and its jobFinished call do not run.
            asyncTask.cancel(true);
        }
        return true;
    }
}
