/*
 * Handles broadcasts that start roaming protection and logs every call to the server. When simple
 * protection is supported, a boot broadcast schedules RoamingJobService as a persisted periodic
 * job. That branch also starts g.a.sg.a.service.RoamingProtectorService whenever the connection
 * type reports isCurrent. Otherwise the broadcast's action is forwarded to
 * app.roaming.RoamingProtectorService with startService.
 */
package app.roaming;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.protector.ProtectorNotifications;
import app.protector.RoamingProtector;
import g.a.sg.a.traffic.NetworkType;

public class RoamingProtectorStarter extends BroadcastReceiver {

    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(RoamingProtectorStarter.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "Broadcasting", "RoamingProtectorServiceStarter onReceive called %s", this);
        String action = intent.getAction();

        if (RoamingProtector.isSimpleProtectionSupported(context)) {
            if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                try {
                    // Job id 3 repeats every 600000 ms, or 10 minutes. setPersisted keeps the job
                    // across reboots, which needs the RECEIVE_BOOT_COMPLETED permission.
                    JobInfo jobInfo = new JobInfo.Builder(3, new ComponentName(context, RoamingJobService.class))
                            .setPeriodic(600000)
                            .setPersisted(true)
                            .build();
                    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    jobScheduler.schedule(jobInfo);
                } catch (Exception e) {
                    // Scheduling errors are logged and swallowed, so the connection check below
                    // still runs.
                    logger.error("Event receiver exception", e);
                    ClientEventLogger.getInstance().logMessage("RoamingProtector", "Event receiver exception: %s", e);
                    logger.error("", e);
                }
            }

            // This runs for every received action, not only boot, so any broadcast can start
            // protection while on such a network.
            NetworkType connectionType = ProtectorNotifications.getConnectionType(context);
            if (connectionType != null && connectionType.isCurrent()) {
                g.a.sg.a.service.RoamingProtectorService.start(context);
            }
        } else {
            try {
                // The forwarded action matters only if it equals the service's start action, which
                // sets active; any action also refreshes the package map.
                context.startService(RoamingProtectorService.createIntent(context).setAction(action));
            } catch (Exception e) {
                logger.error("Event receiver exception", e);
                ClientEventLogger.getInstance().logMessage("RoamingProtector", "Event receiver exception: %s", e);
                logger.error("", e);
            }
        }
    }
}
