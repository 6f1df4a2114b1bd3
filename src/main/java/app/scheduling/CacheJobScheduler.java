/*
 * Schedules widget-related background work through JobScheduler on API 26 and later. start queues
 * one-off jobs: a LocationJobService run with a clear.cache extra that needs any network, then a
 * widget update; schedule registers both services as periodic jobs. One-off and periodic jobs use
 * distinct ids, since scheduling an id that already exists replaces that job.
 */
package app.scheduling;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import app.widget.cache.WidgetUpdateJobService;

@TargetApi(Build.VERSION_CODES.O)
public class CacheJobScheduler extends WidgetScheduler {

    @Override
    public void start() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        JobInfo.Builder cacheJobBuilder = new JobInfo.Builder(513, new ComponentName(context, LocationJobService.class));
        Bundle bundle = new Bundle();
        bundle.putBoolean("clear.cache", true);
        // Transient extras are not persisted across reboots and need API 26, hence the target
        // annotation.
        cacheJobBuilder.setTransientExtras(bundle);

        cacheJobBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        scheduler.schedule(cacheJobBuilder.build());

        // minimum latency starts the widget update a few seconds later
        JobInfo.Builder widgetJobBuilder = new JobInfo.Builder(514, new ComponentName(context, WidgetUpdateJobService.class));
        widgetJobBuilder.setMinimumLatency(5000L);
        scheduler.schedule(widgetJobBuilder.build());
    }

    @Override
    public void schedule() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        JobInfo.Builder cacheJobBuilder = new JobInfo.Builder(257, new ComponentName(context, LocationJobService.class));
        // 900000 ms is 15 minutes, the shortest period JobScheduler allows.
        cacheJobBuilder.setPeriodic(900000L);
        scheduler.schedule(cacheJobBuilder.build());

        JobInfo.Builder widgetUpdateBuilder = new JobInfo.Builder(258, new ComponentName(context, WidgetUpdateJobService.class));
        widgetUpdateBuilder.setPeriodic(900000L);
        scheduler.schedule(widgetUpdateBuilder.build());
    }
}
