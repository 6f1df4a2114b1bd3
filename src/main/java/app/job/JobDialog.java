/*
 * Shows a progress dialog while a background job runs and keeps it up for at least a minimum time.
 * The arguments bundle carries the message, that minimum time and, for job dialogs, the job id.
 * onCreateDialog builds the dialog, computes a deadline and registers a local broadcast receiver
 * that routes dismiss and job-finished broadcasts into handleIntent. onDestroyView unregisters the
 * receiver. sendJobFinished and sendDismiss send those two broadcasts, and cancelling the dialog
 * sends a cancel event for its job.
 */
package app.job;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import app.ui3.CompatAlertBuilder;
import app.core.service.JobEvent;
import app.core.service.ServiceAction;
import app.listing.BaseActivity;
import app.dialogs.BaseDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

public class JobDialog extends BaseDialogFragment  {
    private static final String PARAM_JOB_ID = "param.job_id";
    private static final String PARAM_MESSAGE = "param.message";
    private static final String PARAM_TIME = "param.time";
    /**
     * Local broadcasts reach every registered JobDialog in the app, so sendDismiss closes all of
     * them at once.
     */
    private static final String ACTION_DISMISS_DIALOG = "com.welrira.actions.ACTION_DISMISS_DIALOG";
    private static final String ACTION_JOB_FINISHED = "com.welrira.actions.ACTION_JOB_FINISHED";

    /**
     * Stays null until onCreateDialog runs, which is why onDestroyView checks it before
     * unregistering.
     */
    public BroadcastReceiver dismissReceiver;

    public JobDialog() {
    }

    /**
     * Static route from the anonymous receiver into handleIntent.
     */
    public static void dispatchIntent(JobDialog jobDialog, Intent intent, AlertDialog dialog, Bundle arguments, long deadline) {
        jobDialog.handleIntent(intent, dialog, arguments, deadline);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Bundle args = this.getArguments();
        // Only job dialogs send a cancel event; back press cancels because the dialog is
        // cancelable.
        if(args.containsKey("param.job_id")) {
            FragmentActivity activity = this.getActivity();
            long jobId = getJobId(args);
            JobEvent.sendJobEvent(ServiceAction.CANCEL_JOB, activity, jobId);
        }

        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle arguments = this.getArguments();
        String message = arguments.getString(PARAM_MESSAGE);
        AlertDialog dialog = CompatAlertBuilder.createProgressDialog(this.getActivity(), message);
        final long uptime = SystemClock.uptimeMillis();
        // Uptime base, matching Handler.postAtTime below; e.g. created at uptime 10000 with a time
        // of 1500 gives a deadline of 11500.
        final long deadline = uptime + arguments.getLong(PARAM_TIME);
        this.dismissReceiver = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dispatchIntent(JobDialog.this, intent, dialog, arguments, deadline);
            }

        };
        IntentFilter filterBase = new IntentFilter(ACTION_DISMISS_DIALOG);
        // Only job dialogs listen for finish broadcasts and ask the service for the job's status.
        if(arguments.containsKey(PARAM_JOB_ID)) {
            filterBase.addAction(ACTION_JOB_FINISHED);
            FragmentActivity activity = this.getActivity();
            long jobId = arguments.getLong(PARAM_JOB_ID);
            JobEvent.sendJobEvent(ServiceAction.QUERY_JOB_STATUS, activity, jobId);
        }

        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.dismissReceiver, filterBase);
        dialog.setCancelable(true);
        // A touch outside the dialog does not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if(this.dismissReceiver != null) {
            LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.dismissReceiver);
        }

        super.onDestroyView();
    }

    /**
     * The delay becomes the minimum time the dialog stays visible once the job finishes.
     */
    public static JobDialog newJobInstance(long jobId, String message, long delay) {
        JobDialog dialog = new JobDialog();
        Bundle arguments = new Bundle();
        arguments.putLong(PARAM_JOB_ID, jobId);
        arguments.putString(PARAM_MESSAGE, message);
        arguments.putLong(PARAM_TIME, delay);
        dialog.setArguments(arguments);
        return dialog;
    }

    public static JobDialog newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(PARAM_MESSAGE, message);
        // A time of 0 makes the deadline the creation moment, so only sendDismiss closes this
        // dialog, since it has no finish filter.
        args.putLong(PARAM_TIME, 0L);
        JobDialog dialog = new JobDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public static long getJobId(Bundle args) {
        return args.getLong(PARAM_JOB_ID);
    }

    public final void handleIntent(Intent intent, final AlertDialog dialog, final Bundle arguments, final long deadline) {
        if(ACTION_DISMISS_DIALOG.equals(intent.getAction())) {
            dialog.dismiss();
        } else {
            Bundle extras = intent.getExtras();
            // sendJobFinished always puts the id in the extras; dialogs for other jobs ignore the
            // broadcast.
            if(getJobId(extras) == arguments.getLong(PARAM_JOB_ID)) {
                // Dismisses only when the deadline has passed and the host is resumed; the host
                // must be a BaseActivity or the cast throws. In the example above, a finish at
                // 11000 is re-sent at 11500 and checked again.
                if(deadline < SystemClock.uptimeMillis() && this.getActivity() != null && ((BaseActivity)this.getActivity()).isActivityResumed()) {
                    dialog.dismiss();
                } else {
                    // Repeat the finish broadcast at the deadline so the dialog stays up for its minimum time.
                    Handler handler = new Handler();
                    // The re-sent broadcast goes back through this check, and it is dropped if the
                    // fragment has lost its activity by then.
                    handler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            FragmentActivity activity = JobDialog.this.getActivity();
                            if(activity != null) {
                                JobDialog.sendJobFinished(activity, arguments.getLong(PARAM_JOB_ID));
                            }
                        }

                    }, deadline);
                }
            }
        }

    }

    public static void sendJobFinished(Context context, long jobId) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.sendBroadcast((new Intent(ACTION_JOB_FINISHED)).putExtra(PARAM_JOB_ID, jobId));
    }

    public static void sendDismiss(Context context) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.sendBroadcast(new Intent(ACTION_DISMISS_DIALOG));
    }


}
