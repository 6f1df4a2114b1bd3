/*
 * Base screen that shows a legal document, lets the user download its files and ends with an
 * activity result for the caller. launch and launchWithService pack the document mode and flags
 * into the intent, and onCreate reads the mode back. onServiceBound then decides, once per bind,
 * whether to re-show a pending message, save a list of file URLs, start a download request or
 * resume work. Job results return through createListener to DownloadJobListener and
 * FileJobListener, whose errors and cancels go through BaseJobListener into setPendingMessage or
 * finishWithResult. message, question, result, scheduled and checksum survive recreation through
 * the saved instance state.
 */
package app.listing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.RegulationsInfoActivity;
import com.welrira.utils.DataChunkParcelable;

import app.error.ResourceError;
import game.response.messages.ResponseType131109;
import app.model2.Checksum;
import app.model2.EulaUrlList;
import app.permission.PermissionGroupResolver;
import app.permission.check.ContextPermissionChecker;
import app.request.ActionRequest;
import app.request.BasicRequest;
import app.request.ConfigFetchRequest;
import app.request.FileDownloadTask;
import app.request.CancelableTask;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.core.service.ServiceAction;
import app.registration.wizard.RegistrationAction;
import app.main.ui.base.activity.AckListener;
import app.main.ui.base.activity.RegulationsResult;
import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/**
 * Subclasses supply the display and the real requests through the abstract hooks; this class only
 * routes results, permissions and the finishing result.
 */
public abstract class LegalDocumentActivity
extends BaseActivity
implements JobFactory,
StatusListener,
AckListener {
    /**
     * Registered in onServiceBound and unregistered in onPause, so a CANCEL_JOB broadcast ends the
     * screen only between those two calls.
     */
    public final BroadcastReceiver finishReceiver = new ExitReceiver(this);
    /**
     * One listener per result type is kept for the activity's life and handed out by
     * createListener.
     */
    public final JobListener<ResponseType131109, ConfigFetchRequest> downloadListener = new DownloadJobListener(this);
    public final JobListener<FileDownloadTask.DownloadedFile[], FileDownloadTask> fileListener = new FileJobListener(this);
    /**
     * Set from the "mode" intent extra in onCreate; its buttonTextRes supplies the second text of
     * job-error and file-error messages.
     */
    public DocumentMode mode;
    /**
     * message, question and result describe a message waiting to be shown. A non-empty message
     * makes onServiceBound re-show it instead of starting any work.
     */
    public String message;
    public String question;
    public int result;
    public Checksum checksum;
    /**
     * Set true at the end of each onServiceBound and saved with the instance state; its negation
     * is what the job queue's attach call receives.
     */
    public boolean scheduled;
    /**
     * Passed to checkPermission on the first storage permission request and cleared after it, so
     * later requests in the same run pass false.
     */
    public boolean startPending = true;

    /**
     * Values 2, 3 and 4 are the platform's DISABLED, DISABLED_USER and DISABLED_UNTIL_USED states.
     * The default and enabled states return false, so FileJobListener may use the download
     * manager.
     */
    public static boolean isDownloadsDisabled(LegalDocumentActivity legalDocumentActivity) {
        PackageManager packageManager = legalDocumentActivity.getPackageManager();
        String string = "com.android.providers.downloads";
        int n = packageManager.getApplicationEnabledSetting(string);
        if (n == 2 || n == 3 || n == 4) {
            return true;
        }
        return false;
    }

    /**
     * Subclasses may override the layout; onCreate(Bundle) sets it as the content view.
     */
    public int getLayoutId() {
        return R.layout.single_fragment_transparent_activity;
    }

    @Override
    public void onCreate(Bundle bundle, PersistableBundle persistableBundle) {
        // Unlike onCreate(Bundle), this overload only reads the mode and resets startPending; it
        // sets no layout and no StrictMode policy.
        LegalDocumentActivity legalDocumentActivity2 = this;
        super.onCreate(bundle, persistableBundle);
        Intent intent2 = legalDocumentActivity2.getIntent();
        String string = "mode";
        String string2 = intent2.getStringExtra(string);
        // valueOf throws when the "mode" extra is missing or names no constant, so the screen must
        // be started with that extra, as launchWithService does.
        DocumentMode documentMode = DocumentMode.valueOf(string2);
        legalDocumentActivity2.mode = documentMode;
        legalDocumentActivity2.startPending = true;
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener createListener(T target) {
        // Chooses by task type: configuration fetches go to the URL-list listener and file
        // downloads go to the file listener. Any other task gets null.
        if (target instanceof ConfigFetchRequest) {
            return this.downloadListener;
        }
        if (target instanceof FileDownloadTask) {
            return this.fileListener;
        }
        return null;
    }

    @Override
    public void onPause() {
        LegalDocumentActivity legalDocumentActivity2 = this;
        // Undoes the registrations made in onServiceBound before the subclass releases its
        // resources. The executor may be null here, so the factory removal is guarded.
        BroadcastReceiver broadcastReceiver = legalDocumentActivity2.finishReceiver;
        legalDocumentActivity2.getBroadcastManager().unregisterReceiver(broadcastReceiver);
        legalDocumentActivity2.releaseResources();
        JobExecutor executor = legalDocumentActivity2.getTaskHost();
        if (executor != null) {
            executor.jobQueue.attachedFactories.remove(legalDocumentActivity2.getClass());
        }
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        Bundle bundle2 = bundle;
        LegalDocumentActivity legalDocumentActivity2 = this;
        // With no saved state nothing is restored and the fields keep their defaults, so
        // onServiceBound sees scheduled false and no message.
        if (bundle2 != null) {
            String string = bundle2.getString("message");
            legalDocumentActivity2.message = string;
            String string2 = bundle2.getString("question");
            legalDocumentActivity2.question = string2;
            int n = bundle2.getInt("result");
            legalDocumentActivity2.result = n;
            boolean bl = bundle2.getBoolean("scheduled");
            legalDocumentActivity2.scheduled = bl;
            // The checksum comes back from the same key and wrapper that onSaveInstanceState
            // writes.
            DataChunkParcelable dataChunkParcelable = DataChunkParcelable.fromBundle(bundle2, "checksum");
            Checksum checksum = Checksum.fromPacket(dataChunkParcelable);
            legalDocumentActivity2.checksum = checksum;
            boolean bl2 = bundle2.getBoolean("scheduled");
            legalDocumentActivity2.scheduled = bl2;
        }
        super.onRestoreInstanceState(bundle2);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Bundle bundle2 = bundle;
        LegalDocumentActivity legalDocumentActivity2 = this;
        // Stores exactly the fields onRestoreInstanceState reads, so a pending message and the
        // scheduled flag outlive recreation of the screen.
        String string = legalDocumentActivity2.message;
        bundle2.putString("message", string);
        String string2 = legalDocumentActivity2.question;
        bundle2.putString("question", string2);
        int n = legalDocumentActivity2.result;
        bundle2.putInt("result", n);
        boolean bl = legalDocumentActivity2.scheduled;
        bundle2.putBoolean("scheduled", bl);
        Checksum checksum = legalDocumentActivity2.checksum;
        DataChunkParcelable dataChunkParcelable = DataChunkParcelable.wrap(checksum);
        bundle2.putParcelable("checksum", dataChunkParcelable);
        super.onSaveInstanceState(bundle2);
    }

    /**
     * Shows a long toast using the app's toast layout, placed at the top centre, then ends the
     * screen with result n. The toast is shown before finishing, so it stays up after the screen
     * closes.
     */
    public void showToast(String string, int n) {
        String string2 = string;
        int n2 = n;
        LegalDocumentActivity legalDocumentActivity = this;
        Toast toast = new Toast(legalDocumentActivity);
        LayoutInflater layoutInflater = LayoutInflater.from(legalDocumentActivity);
        View view = layoutInflater.inflate(LayoutIds.navi_toast, null);
        TextView textView = (TextView)view.findViewById(ViewIds.text);
        ViewUtils.style(textView);
        textView.setText(string2);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        int n3 = toast.getXOffset();
        int n4 = toast.getYOffset();
        // Keeps the toast's default offsets.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, n3, n4);
        toast.show();
        finishWithResult(n2);
    }

    /**
     * The texts and result are kept first, so they are saved with the instance state and re-shown
     * by onServiceBound after recreation. The subclass is then asked to display them, and the
     * stored result is what the third dialog choice finishes with.
     */
    public void setPendingMessage(String string, String string2, int n) {
        String string3 = string;
        String string4 = string2;
        int n2 = n;
        LegalDocumentActivity legalDocumentActivity = this;
        legalDocumentActivity.message = string3;
        legalDocumentActivity.question = string4;
        legalDocumentActivity.result = n2;
        legalDocumentActivity.showSaveError(string3, string4);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Reads the mode the same way as the other overload, but also sets the layout from
        // getLayoutId.
        LegalDocumentActivity legalDocumentActivity2 = this;
        super.onCreate(bundle);
        Intent intent2 = legalDocumentActivity2.getIntent();
        String string = "mode";
        String string2 = intent2.getStringExtra(string);
        DocumentMode documentMode = DocumentMode.valueOf(string2);
        legalDocumentActivity2.mode = documentMode;
        int n = legalDocumentActivity2.getLayoutId();
        legalDocumentActivity2.setContentView(n);
        legalDocumentActivity2.startPending = true;
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(vmPolicy);
    }

    /**
     * Ends the screen with result n. For -1 (RESULT_OK) it sends a BasicRequest whose outcome is
     * only logged, unless the launcher set "confirm.ack" to false, and it returns the launching
     * intent. For other results, a non-null bl marks "extra.negative_button_clicked" in the
     * returned intent whatever its value, while a null bl returns no data.
     */
    public final void finishWithAck(int n, Boolean bl) {
        Boolean bl2 = bl;
        int n2 = n;
        LegalDocumentActivity legalDocumentActivity = this;
        if (n2 == -1) {
            boolean bl3 = legalDocumentActivity.getIntent().getBooleanExtra("confirm.ack", true);
            if (bl3) {
                JobExecutor executor = legalDocumentActivity.getTaskHost();
                SilentJobListener silentJobListener = new SilentJobListener();
                if (legalDocumentActivity.checksum == null) {
                    new Checksum();
                }
                BasicRequest basicRequest = new BasicRequest();
                // The request is not awaited: the screen finishes right after, and
                // SilentJobListener only logs what happens.
                executor.execute(silentJobListener, basicRequest);
            }
            Intent intent = legalDocumentActivity.getIntent();
            legalDocumentActivity.setResult(n2, intent);
        } else if (bl2 != null) {
            Intent intent = legalDocumentActivity.getIntent();
            intent.putExtra("extra.negative_button_clicked", true);
            Intent intent2 = legalDocumentActivity.getIntent();
            legalDocumentActivity.setResult(n2, intent2);
        } else {
            legalDocumentActivity.setResult(n2);
        }
        legalDocumentActivity.finish();
    }

    /**
     * Passes a null bl, so no negative-button flag is added for results other than RESULT_OK.
     */
    public void finishWithResult(int n) {
        finishWithAck(n, null);
    }

    /**
     * Runs the document request for the given action; startDownload forwards here.
     */
    public abstract void performRequest(ActionRequest.Action action);

    /**
     * Displays a stored message; question may be null, as when called through showMessage.
     */
    public abstract void showSaveError(String message, String question);

    /**
     * Saves the listed files under directory. dateString is the current date and time with colons
     * replaced by underscores.
     */
    public abstract void saveDownloadTo(EulaUrlList eulaUrlList, String dateString, File directory);

    /**
     * Receives the parent folder of the first saved file, and only once every file has a digest.
     */
    public abstract void openFolder(String path);

    /**
     * Asked only when the intent holds neither a URL list nor a true download.only;
     * resumeAfterUpdate runs when it returns true.
     */
    public abstract boolean hasPendingWork();

    public abstract void resumeAfterUpdate();

    /**
     * Called from onPause after the finish receiver is unregistered.
     */
    public abstract void releaseResources();

    @Override
    public void onServiceBound(boolean bl, ContextService contextService) {
        ContextService service = contextService;
        LegalDocumentActivity legalDocumentActivity = this;
        super.onServiceBound(bl, service);
        BroadcastReceiver broadcastReceiver = legalDocumentActivity.finishReceiver;
        legalDocumentActivity.getBroadcastManager().registerReceiver(broadcastReceiver, ServiceAction.CANCEL_JOB.createFilter());
        JobExecutor executor = service.getJobExecutor();
        boolean notScheduled = !legalDocumentActivity.scheduled;
        // The job queue is told whether this is the first bind (scheduled still false). Start work
        // below is chosen only when attach returns false.
        boolean canRun = executor.jobQueue.attach(legalDocumentActivity, notScheduled);
        // Branches in priority order: a stored message is re-shown; otherwise a URL list left in
        // the intent is saved; otherwise download.only starts a GET request; otherwise pending
        // work is resumed. For example, after downloadFiles put both extras into the intent for a
        // permission request, the URL list wins and the save is retried.
        if (FormatUtils.isNotEmpty(legalDocumentActivity.message)) {
            String string3 = legalDocumentActivity.message;
            String string4 = legalDocumentActivity.question;
            legalDocumentActivity.setPendingMessage(string3, string4, legalDocumentActivity.result);
        } else if (!canRun) {
            Intent intent = legalDocumentActivity.getIntent();
            String string = "download.urls";
            DataChunkParcelable dataChunkParcelable = (DataChunkParcelable)intent.getParcelableExtra(string);
            EulaUrlList eulaUrlList = EulaUrlList.fromOptional(dataChunkParcelable);
            if (eulaUrlList != null) {
                legalDocumentActivity.downloadFiles(eulaUrlList);
            } else {
                Intent intent2 = legalDocumentActivity.getIntent();
                String string5 = "download.only";
                if (intent2.getBooleanExtra(string5, false)) {
                    ActionRequest.Action action = ActionRequest.Action.GET;
                    legalDocumentActivity.startDownload(action);
                } else {
                    boolean bl3 = legalDocumentActivity.hasPendingWork();
                    if (bl3) {
                        legalDocumentActivity.resumeAfterUpdate();
                    }
                }
            }
        }
        // Set even when nothing was started, so later binds pass false to attach.
        legalDocumentActivity.scheduled = true;
    }

    /**
     * Message without a second text; result n is kept for the dialog's stored-result choice.
     */
    public void showMessage(String string, int n) {
        String string2 = string;
        int n2 = n;
        LegalDocumentActivity legalDocumentActivity = this;
        legalDocumentActivity.setPendingMessage(string2, null, n2);
    }

    /**
     * Saves the given files, or asks for the storage permission and remembers the list. An empty
     * list finishes at once with RESULT_OK.
     */
    public void downloadFiles(EulaUrlList eulaUrlList) {
        EulaUrlList eulaUrlList2 = eulaUrlList;
        LegalDocumentActivity legalDocumentActivity = this;
        int n = eulaUrlList2.items.length;
        if (n == 0) {
            legalDocumentActivity.finishWithResult(-1);
            return;
        }
        String string = "android.permission.WRITE_EXTERNAL_STORAGE";
        // On denial, the list and a true download.only go into the launching intent, so the next
        // start branch in onServiceBound takes the URL-list path. message is cleared so that
        // re-showing a message does not take precedence.
        if (((ContextPermissionChecker)legalDocumentActivity.getPermissionHandler().rationaleChecker).isPermissionDenied(string)) {
            legalDocumentActivity.message = null;
            Intent intent = legalDocumentActivity.getIntent();
            String string3 = "download.only";
            boolean bl = true;
            intent.putExtra(string3, bl);
            Intent intent2 = legalDocumentActivity.getIntent();
            String string4 = "download.urls";
            DataChunkParcelable dataChunkParcelable = DataChunkParcelable.wrap(eulaUrlList2);
            intent2.putExtra(string4, dataChunkParcelable);
            boolean bl2 = legalDocumentActivity.startPending;
            legalDocumentActivity.checkPermission(string, false, bl2);
            legalDocumentActivity.startPending = false;
        } else {
            DateFormat dateFormat = DateFormat.getDateTimeInstance();
            long l = System.currentTimeMillis();
            Date date = new Date(l);
            String string5 = ":";
            String string6 = "_";
            // The default date-time pattern contains colons, and each becomes an underscore; for
            // example, a time part 3:07:09 turns into 3_07_09.
            String dateString = dateFormat.format(date).replace(string5, string6);
            String externalStorageState = Environment.getExternalStorageState();
            String string7 = "mounted";
            // Any state other than mounted shows the save error with result -2 instead of saving.
            boolean savePossible = string7.equals(externalStorageState);
            if (!savePossible) {
                String string8 = legalDocumentActivity.getString(R.string.eula_save_error);
                String string9 = legalDocumentActivity.getString(R.string.eula_save_question);
                legalDocumentActivity.setPendingMessage(string8, string9, -2);
            } else {
                String string10 = Environment.DIRECTORY_DOWNLOADS;
                File publicDir = Environment.getExternalStoragePublicDirectory(string10);
                legalDocumentActivity.saveDownloadTo(eulaUrlList2, dateString, publicDir);
            }
        }
    }

    /**
     * Single entry point used by both the download.only branch of onServiceBound and the first
     * regulations result.
     */
    public void startDownload(ActionRequest.Action action) {
        ActionRequest.Action action2 = action;
        LegalDocumentActivity legalDocumentActivity = this;
        legalDocumentActivity.performRequest(action2);
    }

    /**
     * Same as launchWithService, without the "extra.service" parcel.
     */
    public static void launch(Activity activity, boolean bl, int n, RegistrationAction registrationAction, boolean bl2, DocumentMode documentMode, Class<? extends LegalDocumentActivity> class_) {
        Activity activity2 = activity;
        boolean downloadOnly = bl;
        int requestCode = n;
        RegistrationAction registrationAction2 = registrationAction;
        boolean confirmAck = bl2;
        DocumentMode documentMode2 = documentMode;
        Class<? extends LegalDocumentActivity> class_2 = class_;
        LegalDocumentActivity.launchWithService(activity2, downloadOnly, requestCode, registrationAction2, confirmAck, documentMode2, null, class_2);
    }

    /**
     * Packs every flag into the intent that is read later: "mode" by onCreate, "download.only" by
     * onServiceBound and "confirm.ack" by finishWithAck. The mode is stored by name so valueOf
     * restores it, and "extra.service" is added only when a parcel is given. The caller gets the
     * outcome under requestCode.
     */
    public static void launchWithService(Activity activity, boolean bl, int n, RegistrationAction registrationAction, boolean bl2, DocumentMode documentMode, DataChunkParcelable dataChunkParcelable, Class<? extends LegalDocumentActivity> class_) {
        Activity activity2 = activity;
        boolean downloadOnly = bl;
        int requestCode = n;
        RegistrationAction registrationAction2 = registrationAction;
        boolean confirmAck = bl2;
        DocumentMode mode = documentMode;
        DataChunkParcelable parcelable = dataChunkParcelable;
        Class<? extends LegalDocumentActivity> class_2 = class_;
        Intent intent = new Intent(activity2, class_2);
        String string = "extra.result_action";
        String string2 = registrationAction2.name();
        Intent intent2 = intent.putExtra(string, string2);
        String string3 = "download.only";
        boolean bl3 = downloadOnly;
        Intent intent3 = intent2.putExtra(string3, bl3);
        boolean bl4 = confirmAck;
        intent3.putExtra("confirm.ack", bl4);
        String string4 = "mode";
        String string5 = mode.name();
        intent3.putExtra(string4, string5);
        if (parcelable != null) {
            DataChunkParcelable dataChunkParcelable2 = parcelable;
            String string6 = "extra.service";
            intent3.putExtra(string6, dataChunkParcelable2);
        }
        activity2.startActivityForResult(intent3, requestCode);
    }

    @Override
    public <V, T extends CancelableTask<V>> void runJob(String string, boolean bl, T t) {
    }

    @Override
    public void onDialogResult(DialogResult dialogResult) {
        // Maps by constant position: the first finishes with RESULT_OK, the second with
        // RESULT_CANCELED and the third with the result stored by setPendingMessage. Any later
        // constant leaves the screen open.
        LegalDocumentActivity legalDocumentActivity2 = this;
        int n = dialogResult.ordinal();
        switch (n) {
            default: {
                return;
            }
            case 0: {
                legalDocumentActivity2.finishWithResult(-1);
                return;
            }
            case 1: {
                legalDocumentActivity2.finishWithResult(0);
                return;
            }
            case 2: 
        }
        legalDocumentActivity2.finishWithResult(legalDocumentActivity2.result);
    }

    @Override
    public void showRegulations(RegulationsResult regulationsResult) {
        // The given result is not used; the privacy policy page is always opened.
        LegalDocumentActivity legalDocumentActivity = this;
        RegulationsInfoActivity.launch(legalDocumentActivity, RegulationsInfoActivity.Mode.PRIVACY_POLICY);
    }

    @Override
    public void onRuntimePermissionNegativeAction(String string) {
        // A refused permission from the storage group is handled as if the dialog's positive
        // choice was made. Other permissions go to the delegate's rationale handling.
        String type = string;
        LegalDocumentActivity legalDocumentActivity = this;
        PermissionGroupResolver permissionGroupResolver = (PermissionGroupResolver)legalDocumentActivity.getPermissionHandler().permissionStore;
        boolean bl = permissionGroupResolver.isInStorageGroup(type);
        if (bl) {
            legalDocumentActivity.onDialogResult(DialogResult.POSITIVE);
            return;
        }
        legalDocumentActivity.delegate.onRationaleDismissed(type);
    }

    @Override
    public void onRegulationsResult(RegulationsResult regulationsResult) {
        // By constant position: the first starts a GET request, the second finishes with
        // RESULT_CANCELED and the negative-button flag, and the fourth calls onDeclined. The third
        // constant and any after the fourth are ignored.
        LegalDocumentActivity legalDocumentActivity = this;
        int n = regulationsResult.ordinal();
        switch (n) {
            default: {
                return;
            }
            case 0: {
                ActionRequest.Action action = ActionRequest.Action.GET;
                legalDocumentActivity.startDownload(action);
                return;
            }
            case 1: {
                legalDocumentActivity.finishWithAck(0, true);
                return;
            }
            case 3: 
        }
        legalDocumentActivity.onDeclined();
    }

    /**
     * Called for the fourth regulations result.
     */
    public abstract void onDeclined();

    /**
     * Shared cancel and error handling for the activity's job listeners. The three callbacks are
     * final, so subclasses implement only handleResult, which onResult forwards to.
     */
    public abstract class BaseJobListener<V, T extends CancelableTask<V>>
    implements JobListener<V, T> {
        public BaseJobListener() {
        }

        @Override
        public final void onResult(T t, V v) {
            this.handleResult(t, v);
        }

        public abstract void handleResult(T target, V value);

        @Override
        public final void onCanceled(T t) {
            // A cancelled job ends the screen with RESULT_CANCELED.
            LegalDocumentActivity.this.finishWithResult(0);
        }

        @Override
        public final void onError(T t, ResourceError resourceError) {
            ResourceError resourceError2 = resourceError;
            LegalDocumentActivity legalDocumentActivity = LegalDocumentActivity.this;
            // The error's text and the mode's button text become a pending message with result 0,
            // so choosing the stored result later cancels.
            String string = resourceError2.describe(legalDocumentActivity);
            int n = legalDocumentActivity.mode.buttonTextRes;
            String string2 = legalDocumentActivity.getString(n);
            legalDocumentActivity.setPendingMessage(string, string2, 0);
        }
    }

    /**
     * Listener for fire-and-forget jobs such as finishWithAck's request; every outcome is only
     * logged at debug level.
     */
    public final class SilentJobListener<V, T extends CancelableTask<V>>
    implements JobListener<V, T> {
        public SilentJobListener() {
        }

        @Override
        public void onCanceled(T t) {
            LegalDocumentActivity.this.logger.debug("SilentJob {} canceled", t);
        }

        @Override
        public void onError(T t, ResourceError resourceError) {
            LegalDocumentActivity.this.logger.debug("SilentJob " + t + " exception", resourceError);
        }

        @Override
        public void onResult(T t, V v) {
            LegalDocumentActivity.this.logger.debug("SilentJob {} finished", t);
        }
    }

    /**
     * Texts for each kind of legal document. secondary is null for every mode except REGULATORY,
     * and buttonTextRes becomes the second text of error messages.
     */
    public enum DocumentMode {
        REGULATORY(new TextResources(R.string.regulations_accepted_new, R.string.regulations_string), new TextResources(R.string.managing_data_short, R.string.managing_data_string), R.string.eula_save_question),
        RENEWAL(new TextResources(R.string.eula_renewal_popup_message, R.string.eula_renewal_popup_link), null, R.string.eula_save_question),
        MY_CT(new TextResources(R.string.regulations_my_ct, R.string.eula_string), null, R.string.continue_confirmation),
        EULA_UPDATE(new TextResources(R.string.services_purchase_eula_updated, R.string.services_purchase_eula_updated_highlight), null, R.string.continue_confirmation);

        public final TextResources primary;
        public final TextResources secondary;
        public final int buttonTextRes;

        DocumentMode(TextResources textResources, TextResources textResources2, int n2) {
            this.primary = textResources;
            this.secondary = textResources2;
            this.buttonTextRes = n2;
        }
    }

    /**
     * Pair of string resource ids used by DocumentMode.
     */
    public static class TextResources {
        public final int titleRes;
        public final int messageRes;

        public TextResources(int n, int n2) {
            this.titleRes = n;
            this.messageRes = n2;
        }
    }
}
