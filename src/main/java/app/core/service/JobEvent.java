/*
 * Passes a job id between components over in-process local broadcasts. The sender and the Intent
 * constructor use the same extra key, and a missing id reads as -1.
 */
package app.core.service;

import android.content.Context;
import android.content.Intent;

import android.support.v4.content.LocalBroadcastManager;

public class JobEvent extends AbstractBase {
    public final long jobId;

    public JobEvent(Intent intent) {
        this.jobId = intent.getLongExtra("extra.job_id", -1L);
    }

    public static void sendJobEvent(ServiceAction requestType, Context ctx, long jobId) {
        Intent intent = requestType.createIntent().putExtra("extra.job_id", jobId);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }
}
