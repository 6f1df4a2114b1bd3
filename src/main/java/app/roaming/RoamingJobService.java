/*
 * Runs as a periodic scheduled job that decides whether a config fetch is due. If the connection
 * type reports isCurrent, it first starts the service through
 * g.a.sg.a.service.RoamingProtectorService.start. It then reads two values from UidStatsStore: a
 * delay in seconds and the time of the last run. On the first run it stores a random delay and the
 * current time, then finishes. Later runs pass the job to ConfigJobHelper.runConfigJob once that
 * delay has passed, and otherwise finish at once.
 */
package app.roaming;

import android.app.job.JobParameters;
import android.app.job.JobService;

import g.a.sg.a.config.ConfigJobHelper;
import g.a.sg.a.config.ConfigListener;
import g.a.sg.a.config.JobDependencies;
import app.protector.ProtectorNotifications;
import g.a.sg.a.traffic.NetworkType;
import app.tiles.context.StringResolver;
import app.tiles.context.TimeSource;

import java.util.Random;

public class RoamingJobService extends JobService implements ConfigListener {

    /**
     * Each job run gets the UidStatsStore through this factory, so JobDependencies never builds
     * the store itself.
     */
    public RoamingStatsListener scheduleFactory = new RoamingStatsListener() {
        @Override
        public UidStatsStore getStore(StringResolver stringResolver) {
            return UidStatsStore.getInstance(stringResolver);
        }
    };

    public JobDependencies jobHandler = new JobDependencies(this, scheduleFactory, new StringResolver(this), new TimeSource(), new ConfigJobHelper());

    @Override
    public boolean onStartJob(JobParameters params) {
        NetworkType networkType = ProtectorNotifications.getConnectionType(this);
        if (networkType != null && networkType.isCurrent()) {
            g.a.sg.a.service.RoamingProtectorService.start(this);
        }
        JobDependencies jobDependencies = jobHandler;
        RoamingStatsListener settings = jobDependencies.settings;
        StringResolver appContext = jobDependencies.appContext;
        UidStatsStore uidStatsStore = settings.getStore(appContext);
        long currentTime = ((TimeSource) jobDependencies.timeSource).now();
        // Despite the local name, this is a delay in seconds, not a timestamp, and it is 0 until
        // the first run stores one.
        long lastTime = uidStatsStore.moreArchivePrefs.getLong("expiration.delay.time", 0L);
        long longValue = uidStatsStore.moreArchivePrefs.getLong("last.timestamp", 0L);
        if (longValue == 0) {
            // First run: store a random delay and the start time
            Random random = jobDependencies.random;
            // nextInt(86400) gives 0 to 86399 seconds, so the first fetch is spread at random over
            // up to one day.
            uidStatsStore.saveExpirationDelay(random.nextInt(86400));
            uidStatsStore.saveLastTimestamp(currentTime);
            ((RoamingJobService) jobDependencies.listener).jobFinished(params, false);
        } else if (currentTime - longValue > lastTime * 1000) {
            // The stored delay is in seconds and the elapsed time in milliseconds, hence the *1000
            // above; with a delay of 3600 this branch fires once more than 3,600,000 ms have
            // passed since last.timestamp.
            jobDependencies.jobHelper.runConfigJob(params, uidStatsStore, currentTime, jobDependencies.listener);
        } else {
            ((RoamingJobService) jobDependencies.listener).jobFinished(params, false);
        }
        // Every branch returns false, whether or not runConfigJob was reached.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false after jobFinished tells the scheduler not to retry this stopped run.
        jobFinished(params, false);
        return false;
    }
}
