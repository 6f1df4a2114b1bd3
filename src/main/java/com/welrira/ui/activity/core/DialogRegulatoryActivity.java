/*
 * A EULA-update screen started through LegalDocumentActivity with service data, the EULA_UPDATE
 * mode and a data chunk. performRequest runs a config fetch with the bound service's client config
 * behind a wait message. onDeclined runs a config update and shows the returned EULA text in a
 * dialog. openFolder reports the saved file's path in a toast. Both requests read
 * getContextService directly, so they require a bound service.
 */
package com.welrira.ui.activity.core;

import android.app.Activity;

import com.welrira.WelriRa.R;
import com.welrira.utils.DataChunkParcelable;

import app.dialogs.EulaDialog;
import app.job.JobExecutor;
import app.listing.BaseActivity;
import app.listing.EulaPurchaseActivity;
import app.listing.LegalDocumentActivity;
import app.registration.wizard.RegistrationAction;
import app.request.ActionRequest;
import app.request.CancelableTask;
import app.request.ConfigFetchRequest;
import app.request.ConfigUpdateRequest;
import game.response.messages.EulaResponse;

/**
 * Regulatory information activity that handles EULA updates.
 */
public class DialogRegulatoryActivity extends EulaPurchaseActivity {
    /**
     * Starts the legal documents activity for a EULA update.
     *
     * @param activity    calling activity
     * @param requestCode call request code
     * @param json        data handed to the started activity
     * @param regAction   action to take
     */
    public static void launchEulaUpdate(Activity activity, int requestCode, DataChunkParcelable json, RegistrationAction regAction) {
        // The true flag and the EULA_UPDATE mode separate this launch from the CT screen's plain
        // launches; the json chunk is passed on unchanged.
        LegalDocumentActivity.launchWithService(activity, false, requestCode, regAction, true, LegalDocumentActivity.DocumentMode.EULA_UPDATE, json, DialogRegulatoryActivity.class);
    }

    @Override
    public void performRequest(ActionRequest.Action action) {
        // This activity acts as both the host and the listener of the fetch, which runs in
        // sequence behind the wait message.
        getTaskHost().executeSequentialWithWait(new ConfigFetchRequest(getContextService().getClientConfig()), DialogRegulatoryActivity.this, this, getString(R.string.please_wait));
    }

    @Override
    public void openFolder(String path) {
        // The saved path goes on its own line below the saved message.
        this.showToast(getString(R.string.eula_saved) + "\n" + path, -1);
    }

    @Override
    public void onDeclined() {
        final JobExecutor taskHost = getTaskHost();
        final BaseActivity.ContextCallback listener = new BaseActivity.ContextCallback() {
            @Override
            public void onResult(final CancelableTask job, final Object result) {
                final ConfigUpdateRequest fetchRequest = (ConfigUpdateRequest) job;
                final EulaResponse eulaResponse = (EulaResponse) result;

                // The dialog only opens while isActive reports true, so a result that arrives
                // after the screen has gone opens nothing.
                if (isActive()) {
                    EulaDialog.newInstance(eulaResponse.getEula()).show(getSupportFragmentManager(), "eula.dialog");
                }
            }
        };
        // The wait text comes from the task host's context, and the job is run with a delay of 0L.
        taskHost.executeWithWait(listener, new ConfigUpdateRequest(getContextService().getClientConfig()), null, taskHost.context.getString(R.string.please_wait), this, 0L);
    }
}
