/*
 * Starts itself for a result either to turn Wi-Fi on or to ask the user before running a Wi-Fi
 * task, and reports the outcome to the caller as a result code. The static starters pack the
 * choice into intent extras. Once the service is bound, onServiceBound reads those extras and
 * either runs a NetworkWaitTask at once or first shows a Yes/No dialog. Running tasks report back
 * through ServiceCallback, which sets the result and finishes. The static prompt helpers read and
 * write the server-sent prompt flag, title and message in persistent preferences.
 */
package com.welrira.ui.activity.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.utils.DataChunkParcelable;

import app.connectivity.ConnectivityEvent;
import app.connectivity.ConnectivityMonitor;
import app.core.service.AbstractCoreService;
import app.error.ResourceError;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.listing.BaseActivity;
import app.model2.ServiceInfo;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.request.CancelableTask;
import app.request.NetworkWaitTask;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;

public final class WiFiControlSupportActivity extends BaseActivity implements JobFactory {
    public Dialog dialog;
    public ConnectivityEvent wifiState;

    /**
     * With "mode" true, onServiceBound runs the task straight away. "silent" true skips the wait
     * screen that otherwise shows the wifi_enabling text.
     */
    public static void startWithSilentMode(Activity activity, int requestCode, boolean silent) {
        activity.startActivityForResult(new Intent(activity, WiFiControlSupportActivity.class)
                .putExtra("mode", true)
                .putExtra("silent", silent),
            requestCode
        );
    }

    /**
     * Leads to the confirmation dialog with the default title and labels. "silent" and "services"
     * are not set, so both read as false. When serviceInfo is given it is wrapped into the intent
     * and setResultCode copies it back into the result.
     */
    public static void startWithMessage(Activity activity, String message, int requestCode, ServiceInfo serviceInfo) {
        final Intent intent = new Intent(activity, WiFiControlSupportActivity.class);
        if (serviceInfo != null) {
            intent.putExtra("extra.pending.service", DataChunkParcelable.wrap(serviceInfo));
        }
        intent.putExtra("msg", message).putExtra("mode", false);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Whether the server wants the Wi-Fi disconnection prompt shown.
     */
    public static boolean isPromptEnabled(PersistentPreferences store) {
        return store.getBoolean(AppPreference.WIFI_DISCONNECT_PROMPT_ENABLED);
    }

    public static boolean isPromptEnabled(Context context) {
        return isPromptEnabled(new PersistentPreferences(context));
    }

    /**
     * The prompt's message as the server sent it, else defaultMessage.
     */
    public static String getPromptMessage(PersistentPreferences store, String defaultMessage) {
        return store.getString(AppPreference.WIFI_DISCONNECT_PROMPT_MESSAGE, defaultMessage);
    }

    public static String getPromptMessage(Context context, String defaultMessage) {
        return getPromptMessage(new PersistentPreferences(context), defaultMessage);
    }

    /**
     * The prompt's title as the server sent it, else defaultTitle.
     */
    public static String getPromptTitle(PersistentPreferences store, String defaultTitle) {
        return store.getString(AppPreference.WIFI_DISCONNECT_PROMPT_TITLE, defaultTitle);
    }

    public static String getPromptTitle(Context context, String defaultTitle) {
        return getPromptTitle(new PersistentPreferences(context), defaultTitle);
    }

    /**
     * Keeps a prompt text from the server; an empty or missing one removes the stored text.
     */
    public static void storePromptText(String text, PersistentPreferences store, AppPreference key) {
        if (FormatUtils.isNotEmpty(text)) {
            store.putString(key, text);
        } else {
            store.remove(key);
        }
    }

    /**
     * Uses the default yes and no labels and leaves just.open.settings false, so the positive
     * button runs the task instead of opening settings.
     */
    public static void startWithDialog(Activity activity, String message, String title, int requestCode, boolean bypassMobile, boolean forceWifi) {
        startWithDialogLabels(activity, message, title, requestCode, bypassMobile, forceWifi, false, null, null);
    }

    /**
     * @param positiveLabel label for positive button, if {@code null}, default is used {@link R.string#yes}
     * @param negativeLabel label for negative button, if {@code null}, default is used {@link R.string#no}
     */
    public static void startWithDialogLabels(Activity activity, String message, String title, int requestCode, boolean bypassMobile, boolean forceWifi, boolean justOpenSettings, String positiveLabel, String negativeLabel) {
        // "silent" carries forceWifi and decides whether the positive button's task runs without
        // the wait screen. "services" carries bypassMobile, which makes the negative button answer
        // 1 instead of RESULT_CANCELED.
        final Intent intent = new Intent(activity, WiFiControlSupportActivity.class)
            .putExtra("msg", message)
            .putExtra("silent", forceWifi)
            .putExtra("mode", false)
            .putExtra("services", bypassMobile)
            .putExtra("just.open.settings", justOpenSettings)
            .putExtra("title", title);

        if (positiveLabel != null) {
            intent.putExtra("positive.label", positiveLabel);
        }
        if (negativeLabel != null) {
            intent.putExtra("negative.label", negativeLabel);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onServiceBound(boolean recreated, ContextService service) {
        super.onServiceBound(recreated, service);

        // Kept in a field because the dialog listener and ServiceCallback build their later tasks
        // from it after this method has returned.
        this.wifiState = service.getConnectivityEvent();

        final JobExecutor taskManager = service.getJobExecutor();
        // When attach returns true nothing below runs, so on this bind no new task starts and no
        // dialog appears.
        if (taskManager.jobQueue.attach(this, false)) return;

        Intent intent = getIntent();
        if (intent.hasExtra("mode")) {
            if (intent.getBooleanExtra("mode", true)) {
                boolean skipDialog = getIntent().getBooleanExtra("silent", false);
                // This path builds its task with the flags (true, false). The dialog path uses
                // (false, true), and notifyServiceAndFinish builds its follow-up task from
                // task.waitForConnectivity.
                NetworkWaitTask task = new NetworkWaitTask(wifiState, service.getNotificationSender(), true, false);
                if (skipDialog) {
                    taskManager.executeJob(task, this);
                } else {
                    taskManager.executeSequentialWithWait(task, this, this, getString(R.string.wifi_enabling));
                }
            } else {
                // The casts assume the service's connectivity event is a ConnectivityMonitor; any
                // other type throws ClassCastException. The dialog appears only while Wi-Fi is
                // both enabled and connected. In every other state the caller gets 3 and no prompt
                // is shown.
                final boolean connected = ((ConnectivityMonitor)this.wifiState).isWifiEnabled() && ((ConnectivityMonitor)this.wifiState).isWifiConnected();
                if (!connected) {
                    setResultCode(3);
                    finish();
                } else {
                    String msg = intent.getStringExtra("msg");
                    AlertDialog.Builder builder = new CompatAlertBuilder(this);
                    String title = getIntent().getStringExtra("title");
                    // startWithMessage sets no title, so its dialog takes the wifi_disabling
                    // title, as does any title that isNotBlank rejects.
                    if (FormatUtils.isNotBlank(title)) {
                        builder.setTitle(title);
                    } else {
                        builder.setTitle(R.string.wifi_disabling);
                    }

                    // One listener serves both buttons and switches on which; any other button
                    // value does nothing.
                    final DialogInterface.OnClickListener listener = (dialog, which) -> {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // This branch opens the system internet connectivity panel. It
                                // sets no result and does not call finish.
                                if (getIntent().getBooleanExtra("just.open.settings", false)) {
                                    startActivity(new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY"));
                                } else {
                                    // Inside the lambda, this is the activity, so the activity is
                                    // passed as the job factory, as on the mode-true path.
                                    NetworkWaitTask task = new NetworkWaitTask(WiFiControlSupportActivity.this.wifiState, getContextService().getNotificationSender(), false, true);
                                    if (getIntent().getBooleanExtra("silent", false)) {
                                        getTaskHost().executeJob(task, this);
                                    } else {
                                        getTaskHost().executeSequentialWithWait(task, this, this, getString(R.string.wifi_disabling));
                                    }
                                }
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                final Intent passedIntent = getIntent();
                                // Answers 1 when the caller set "services"; otherwise
                                // finishWithFlag(false) answers RESULT_CANCELED. Both branches
                                // finish.
                                if (passedIntent.getBooleanExtra("services", false)) {
                                    setResultCode(1);
                                    finish();
                                } else {
                                    finishWithFlag(false);
                                }
                                break;
                        }
                    };

                    // Uses hasExtra because the starter puts a label into the intent only when it
                    // is non-null.
                    final String positiveButton = getIntent().hasExtra("positive.label") ? getIntent().getStringExtra("positive.label") : getString(R.string.yes);
                    final String negativeButton = getIntent().hasExtra("negative.label") ? getIntent().getStringExtra("negative.label") : getString(R.string.no);
                    builder.setMessage(msg)
                            .setPositiveButton(positiveButton, listener)
                            .setNegativeButton(negativeButton, listener);
                    // The dialog is not cancelable, so back or a tap outside cannot close it and
                    // only a button decides the outcome.
                    this.dialog = builder.setCancelable(false).create();
                    this.dialog.show();
                }
            }
        } else {
            // Reached when the intent has no "mode" extra; 0 is the value of RESULT_CANCELED.
            setResultCode(0);
            finish();
        }
    }

    @Override
    public void onPause() {
        // Every pause dismisses the dialog, even one still waiting for an answer, and drops this
        // class from the job queue's attachedFactories. The null check covers a missing task host.
        if (dialog != null) dialog.dismiss();
        JobExecutor taskManager = getTaskHost();
        if (taskManager != null) {
            taskManager.jobQueue.attachedFactories.remove(getClass());
        }
        super.onPause();
    }

    public final void setResultCode(int result_code) {
        Intent passedIntent = this.getIntent();
        Intent intent = new Intent();
        // Copies the pending service from the starting intent into the result, so a caller of
        // startWithMessage gets it back with any code. Without one, the result carries only the
        // code.
        Parcelable pendingService = passedIntent.getParcelableExtra("extra.pending.service");
        if (pendingService != null) {
            intent.putExtra("extra.pending.service", pendingService);
            setResult(result_code, intent);
        } else {
            setResult(result_code);
        }
    }

    /**
     * true gives RESULT_OK (-1) and false gives RESULT_CANCELED (0).
     */
    public final void finishWithFlag(boolean result) {
        setResultCode(result ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener<V, T> createListener(T task) {
        // Every task gets a new ServiceCallback. The unchecked cast matches the NetworkWaitTask
        // jobs, which are the only jobs this activity starts.
        return (JobListener<V, T>)new ServiceCallback();
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String name, boolean applyable, T cancelableTask) {
    }

    public static void finishWithResult(WiFiControlSupportActivity that, boolean result) {
        that.setResultCode(result ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        that.finish();
    }

    /**
     * Only sets the result; callers finish separately.
     */
    public static void finishWithCode(WiFiControlSupportActivity that, int code) {
        that.setResultCode(code);
    }

    public class ServiceCallback implements JobListener<Void, NetworkWaitTask> {
        @Override
        public void onResult(NetworkWaitTask task, Void voidValue) {
            // Both branches set RESULT_OK, with any pending service copied back, and then finish.
            if (task.isWaitForConnectivity()) {
                WiFiControlSupportActivity.finishWithResult(WiFiControlSupportActivity.this, true);
            } else {
                WiFiControlSupportActivity.finishWithCode(WiFiControlSupportActivity.this, Activity.RESULT_OK);
                WiFiControlSupportActivity.this.finish();
            }
        }

        @Override
        public void onError(NetworkWaitTask task, ResourceError error) {
            // Sets no result code, so the caller gets whatever was set before, RESULT_CANCELED by
            // default.
            notifyServiceAndFinish(task);
        }

        @Override
        public void onCanceled(NetworkWaitTask task) {
            // Code 2 tells the caller the task was canceled.
            WiFiControlSupportActivity.finishWithCode(WiFiControlSupportActivity.this, 2);
            notifyServiceAndFinish(task);
        }

        /**
         * When the core service is still bound, runs a new task through execute(null, ...) whose
         * first flag is the inverse of task.waitForConnectivity. The activity finishes either way.
         */
        public final void notifyServiceAndFinish(NetworkWaitTask task) {
            AbstractCoreService coreService = WiFiControlSupportActivity.this.getContextService();
            if (coreService != null) {
                coreService.getJobExecutor().execute(null, new NetworkWaitTask(WiFiControlSupportActivity.this.wifiState, coreService.getNotificationSender(), !task.waitForConnectivity, false));
            }
            WiFiControlSupportActivity.this.finish();
        }
    }
}
