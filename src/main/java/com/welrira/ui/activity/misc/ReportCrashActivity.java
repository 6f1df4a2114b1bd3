/*
 * Decides how a saved crash log is uploaded and drives that upload. startReport reads the stack
 * trace from the reporter's preferences. With an http or https address it either opens this
 * activity to ask the user or sends in the background at once; otherwise it shows a toast and
 * clears the log. The activity asks with a dialog, then runs ReportSendTask, which shows a
 * progress dialog and finishes the activity when the send ends. A running task survives
 * configuration changes through onRetainNonConfigurationInstance: its dialog is dismissed, then
 * reshown by the new instance.
 */
package com.welrira.ui.activity.misc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import com.welrira.Application;
import com.welrira.WelriRa.R;

import app.util.GeoMath;
import app.ui3.CustomToast;
import app.ui3.CompatAlertBuilder;
import app.core.service.CrashReporter;
import app.logs.wrapper.LogEventSenderApi;

public class ReportCrashActivity extends Activity implements DialogInterface.OnCancelListener {
    /**
     * Created in onCreate. ReportSendTask sends and clears the log through this instance, not
     * through the reporter given to its constructor.
     */
    public CrashReporter reporter;

    /**
     * Does nothing when no stack trace is stored. The "should.ask" preference defaults to true, so
     * without a stored choice the user is asked. Example: a stored trace, an https address and
     * should.ask false run SilentReportTask, while an ftp address shows the toast and clears the
     * log.
     */
    public static void startReport(Context context, String crashUrl, String referenceId, CrashReporter reporter, boolean disposeHandlerOnDialogCancel) {
        boolean shouldAsk = reporter.getPrefs().getBoolean("should.ask", true);

        SharedPreferences prefs = reporter.getPrefs();
        String stacktrace = prefs.getString("stacktrace", null);

        // Logs the stored crash before any upload path runs, using empty strings when message or
        // thread are missing.
        if (stacktrace != null) {
            CrashReporter.LOG.error("Crashlog: {} {} {}", stacktrace, prefs.getString("message", ""), prefs.getString("thread", ""));
        }

        if (stacktrace != null) {
            if (crashUrl != null && (crashUrl.startsWith("http://") || crashUrl.startsWith("https://"))) {
                if (shouldAsk) {
                    Intent intent = new Intent(context, ReportCrashActivity.class);
                    // Params carries the reference id in its message field, and sendCrashLog later
                    // receives it as its second argument.
                    intent.putExtra("params", new Params(referenceId, crashUrl));
                    intent.putExtra("extra.dispose_handler_on_dialog_cancel", disposeHandlerOnDialogCancel);
                    context.startActivity(intent);
                } else {
                    new SilentReportTask(reporter).execute(new Params(referenceId, crashUrl));
                }
            } else {
                // No usable upload address: only inform the user and drop the log
                new CustomToast(context, R.string.report_crash_message, Toast.LENGTH_LONG).toast.show();
                reporter.clearLog();
            }
        }
    }

    /**
     * Passes false, so cancelling the dialog without pressing a button leaves the log in place.
     */
    public static void startReport(Context context, LogEventSenderApi sender, String crashUrl, String referenceId) {
        startReport(context, crashUrl, referenceId, new CrashReporter(context, sender), false);
    }

    /**
     * Set by ReportSendTask.onPreExecute and cleared in onSendFinished. While non-null, an upload
     * is running, and this task is what gets retained across configuration changes.
     */
    public ReportSendTask sendTask;

    public static class SilentReportTask extends AsyncTask<Params, Void, Boolean> {
        public final CrashReporter reporter;

        public SilentReportTask(CrashReporter reporter) {
            this.reporter = reporter;
        }

        @Override
        public Boolean doInBackground(Params... params) {
            // Only the first Params is used.
            return this.reporter.sendCrashLog(params[0].url, params[0].message);
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // On a false result the log stays stored and is not cleared.
            if (result) {
                this.reporter.clearLog();
            }
        }
    }

    /**
     * Parcelable pair passed from startReport to the activity through the "params" extra.
     * writeToParcel and the Parcel constructor must keep the same field order: message, then url.
     */
    public static class Params implements Parcelable {
        public final String message;
        public final String url;

        public Params(String message, String url) {
            this.message = message;
            this.url = url;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null) return false;
            if (!(o instanceof Params)) return false;
            Params params = (Params) o;
            if (!GeoMath.equalsNullable(message, params.message)) return false;
            if (!GeoMath.equalsNullable(url, params.url)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // A 31-based combination with null fields counting as 0, consistent with the
            // null-tolerant equals above.
            int result = message != null ? message.hashCode() : 0;
            result = 31 * result + (url != null ? url.hashCode() : 0);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(message);
            dest.writeString(url);
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        public Params(Parcel source) {
            this.message = source.readString();
            this.url = source.readString();
        }
    }

    /**
     * Foreground variant tied to the activity. It owns the progress dialog and finishes whichever
     * activity instance is current when the send ends.
     */
    public class ReportSendTask extends SilentReportTask {
        public AlertDialog progressDialog;
        /**
         * Repointed by onCreate after a configuration change, so dismissal and finish reach the
         * live activity.
         */
        public ReportCrashActivity activity;

        public ReportSendTask(CrashReporter reporter) {
            super(reporter);
        }

        @Override
        public Boolean doInBackground(Params... params) {
            // Sends through the enclosing activity's reporter rather than the constructor
            // argument.
            return ReportCrashActivity.this.reporter.sendCrashLog(params[0].url, params[0].message);
        }

        /**
         * Shared end path for success, failure and cancellation. A null result means cancelled: no
         * toast is shown, the log is kept, and the activity still finishes.
         */
        public final void onSendFinished(Boolean result) {
            progressDialog.dismiss();
            progressDialog = null;
            activity.sendTask = null;

            if (result != null) {
                final int messageId = result ? R.string.report_sent : R.string.error_network_connection;
                // startReport never puts "should.ask" in the intent, so this reads the default
                // true unless another caller adds it.
                if (getIntent().getBooleanExtra("should.ask", true)) {
                    CustomToast toast = new CustomToast(ReportCrashActivity.this, messageId, Toast.LENGTH_LONG);
                    toast.toast.show();
                }
                if (result) {
                    ReportCrashActivity.this.reporter.clearLog();
                }
            }

            activity.finish();
        }

        @Override
        public void onCancelled() {
            onSendFinished(null);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the send and registers the task, so it can be
            // retained if the activity is recreated.
            activity = ReportCrashActivity.this;
            activity.sendTask = this;
            showProgress();
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            onSendFinished(result);
        }

        public void showProgress() {
            // Reuses an existing dialog when present. After onRetainNonConfigurationInstance the
            // field is null, so a new dialog is built for the new activity.
            AlertDialog dialog = progressDialog;

            if (dialog == null) {
                dialog = CompatAlertBuilder.createProgressDialog(activity, activity.getString(R.string.please_wait));
            }

            progressDialog = dialog;
            // Not cancelable, so the user cannot dismiss it while the upload runs.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only when the launch asked for it does cancelling the dialog drop the log and close the
        // screen; otherwise the activity stays open.
        if (getIntent().getBooleanExtra("extra.dispose_handler_on_dialog_cancel", false)) {
            reporter.clearLog();
            finish();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application application = Application.asNaviApplication(getApplication());
        // The lifecycle tracker is passed only when the application is the WelriRa Application;
        // otherwise null is passed.
        this.reporter = new CrashReporter(this, application != null ? application.getLifecycleTracker() : null);

        // Non-null only when a previous instance returned its running send task from
        // onRetainNonConfigurationInstance.
        Object retainedState = getLastNonConfigurationInstance();

        if (retainedState == null) {
            if (getIntent().getBooleanExtra("should.ask", true)) {
                new CompatAlertBuilder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.report_crash_title)
                        .setMessage(getString(R.string.report_crash_message) + "\n" + getString(R.string.report_crash_message_prompt))
                        .setPositiveButton(R.string.report_crash_send, (dialog, which) -> {
                            dialog.dismiss();
                            // The Params come from the intent built by startReport. The task shows
                            // its progress and finishes the activity once the send ends.
                            Params params = getIntent().getParcelableExtra("params");
                            new ReportSendTask(reporter).execute(params);
                        })
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            // Declining discards the stored log instead of keeping it for a later
                            // attempt.
                            reporter.clearLog();
                            finish();
                        })
                        .setOnCancelListener(this)
                        .show();
            } else {
                // With no prompt, the send starts at once behind the progress dialog.
                Params params = getIntent().getParcelableExtra("params");
                new ReportSendTask(reporter).execute(params);
            }
        } else if (retainedState instanceof ReportSendTask) {
            // A send started before the configuration change is still running
            sendTask = (ReportSendTask) retainedState;
            sendTask.activity = this;
            sendTask.showProgress();
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // The dialog belongs to the old window, so it is dismissed here and rebuilt by
        // showProgress in the new instance.
        if (sendTask != null && sendTask.progressDialog != null) {
            sendTask.progressDialog.dismiss();
            sendTask.progressDialog = null;
        }
        return sendTask;
    }
}
