/*
 * Downloads the account data after login and, when that data carries a configuration prompt,
 * applies the suggested configuration, first asking the user if the prompt has a message. onCreate
 * creates the handler. onAppReady registers the screen as a request listener provider and, on a
 * fresh start only, resets the account configuration and starts the download. It also posts a
 * CommercialsRunnable on the handler. getListener hands each request type its own listener.
 * onPause undoes both the dispatcher registration and the posted task.
 */
package com.welrira.ui.activity.registration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.welrira.WelriRa.R;
import com.welrira.net.protocol.objects.AccountConfiguration;
import com.welrira.net.protocol.objects.AccountConfigurationData;
import com.welrira.net.protocol.objects.AccountConfigurationList;
import com.welrira.net.protocol.objects.ConfigurationPrompt;
import com.welrira.requests.AccountSetupRequest;
import com.welrira.requests.DownloadAccountDataRequest;
import com.welrira.requests.Request;
import com.welrira.ui.activity.core.BaseActivity;
import com.welrira.ui.utils.listeners.RequestListener;
import com.welrira.ui.utils.listeners.RequestListenerProvider;

import app.util.FormatUtils;

/**
 * Screen shown after login that downloads the account data and reports RESULT_OK through
 * finishWithResult when done. Back is ignored; a request error finishes the screen with
 * RESULT_CANCELED.
 */
public class RegistrationDownloadAccountDataActivity extends BaseActivity implements RequestListenerProvider {

    // PARAMETERS
    static final int[] commercialImages = new int[]
            {
                    R.drawable.commercial_1, R.drawable.commercial_2, R.drawable.commercial_3, R.drawable.commercial_4
            };

    /**
     * Parallel to commercialImages by index: both hold four entries, and entry n of each belongs
     * together.
     */
    static final int[] commercialTexts = new int[]
            {
                    R.string.commercial_1, R.string.commercial_2, R.string.commercial_3, R.string.commercial_4
            };

    // STATE
    int pollCount = 0;

    /**
     * Read by onAccountDataReceived; when it is null or has no prompt, the screen simply finishes
     * with RESULT_OK.
     */
    AccountConfigurationData accountDataService;

    boolean accountDownloaded;

    // UI
    Handler handler;

    /**
     * Created anew on every onAppReady and removed from the handler in onPause.
     */
    private Runnable pollTask;

    /**
     * Takes the activity explicitly and only delegates to applyConfiguration, so callers outside
     * the instance can trigger it.
     */
    static void confirmConfiguration(final RegistrationDownloadAccountDataActivity activity,
                                     final AccountConfiguration configuration) {
        activity.applyConfiguration(configuration);
    }

    /**
     * The prompt addresses one configuration by two indexes: getListIndex picks a list inside the
     * data and getItemIndex picks the item in it. For example, list index 1 and item index 0
     * select the first configuration of the second list. The casts require that list to be an
     * AccountConfigurationList holding AccountConfiguration items.
     */
    static void onAccountDataReceived(final RegistrationDownloadAccountDataActivity activity) {
        final AccountConfigurationData data = activity.accountDataService;
        if (data != null && data.getPrompt() != null) {
            final ConfigurationPrompt prompt = data.getPrompt();
            final AccountConfiguration configuration = (AccountConfiguration) ((AccountConfigurationList) data
                    .getList(prompt.getListIndex())).get(prompt.getItemIndex());
            final String message = prompt.getMessage();
            // The dialog is not cancelable, so it closes only through yes or no, each with its own
            // listener.
            if (FormatUtils.isNotEmpty(message)) {
                // let the user confirm the suggested configuration first
                new AlertDialog.Builder(activity).setMessage(message)
                        .setPositiveButton(R.string.yes, new ConfirmConfigurationListener(activity, configuration))
                        .setNegativeButton(R.string.no, new DeclineConfigurationListener(activity))
                        .setCancelable(false).show();
            } else {
                // An empty or null message skips the question and applies the suggestion at once.
                activity.applyConfiguration(configuration);
            }
        } else {
            // Without a prompt there is nothing to apply, so the download counts as done.
            activity.finishWithResult();
        }
    }

    static void markAccountDownloaded(final RegistrationDownloadAccountDataActivity activity) {
        activity.accountDownloaded = true;
    }

    @Override
    protected final void onAppReady(final boolean fromScratch) {
        super.onAppReady(fromScratch);

        // Registration is undone in onPause, so it is renewed each time the app is ready.
        this.NaviApp.getRequestDispatcher().register(this, false);

        // On a non-fresh start the running state is kept and the download is not started again.
        if (fromScratch) {
            this.NaviApp.resetAccountConfiguration();
            this.getRequestRunner().start(new DownloadAccountDataRequest(), this);
        }

        this.pollTask = new CommercialsRunnable(this);
        this.handler.post(this.pollTask);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.registration_configuration);

        // The handler must exist before onAppReady posts to it and before onPause removes from it.
        this.handler = new Handler();
    }

    final void finishWithResult() {
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // back is disabled on this screen
    }

    @Override
    public void onPause() {
        // NaviApp can be null here, and then there is no registration to undo.
        if (this.NaviApp != null) {
            this.NaviApp.getRequestDispatcher().unregister(this);
        }
        this.handler.removeCallbacks(this.pollTask);
        super.onPause();
    }

    public static void startForResult(final Activity activity, final int requestCode) {
        Intent i = new Intent(activity, RegistrationDownloadAccountDataActivity.class);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * The activity is passed twice to the task.
     */
    private void applyConfiguration(AccountConfiguration data) {
        new AccountConfigurationTask(this, this).start(data);
    }

    @Override
    public final RequestListener getListener(final Request request) {
        // A new listener is built per request; any other request type gets null.
        if (request instanceof DownloadAccountDataRequest) {
            return new DownloadAccountDataListener(this);
        } else if (request instanceof AccountSetupRequest) {
            return new AccountSetupListener(this);
        }
        return null;
    }

    /**
     * Neither the error text nor the fatal flag is used: every error ends the screen the same way.
     */
    @Override
    public final void onRequestError(final String error, final boolean fatal) {
        // a failed request ends the screen without a successful result
        this.setResult(RESULT_CANCELED);
        this.finish();
    }
}
