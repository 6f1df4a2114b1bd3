package com.welrira.ui.activity.core;

import android.app.Activity;

import com.welrira.WelriRa.R;

import app.dialogs.EulaDialog;
import app.error.ResourceError;
import app.job.JobListener;
import app.json.JsonObject;
import app.listing.EulaPurchaseActivity;
import app.listing.LegalDocumentActivity;
import app.model2.EulaUrl;
import app.model2.EulaUrlList;
import app.registration.wizard.RegistrationAction;
import app.request.ActionRequest;
import app.request.CancelableTask;
import game.response.messages.EulaResult;

/**
 * CT regulatory information activity.
 * Shows the EULA as plain text in a dialog or passes its URL on for download.
 */
public class CTRegulatoryActivity extends EulaPurchaseActivity {
    /**
     * Starts the CT EULA screen with the flag set.
     *
     * @param activity    calling activity
     * @param requestCode request code given to onActivityResult method (setResult from activity)
     */
    public static void launchMandatory(Activity activity, int requestCode) {
        // Identical to launch except that the second argument is true here.
        LegalDocumentActivity.launch(activity, true, requestCode, RegistrationAction.DEFAULT, false, LegalDocumentActivity.DocumentMode.MY_CT, CTRegulatoryActivity.class);
    }

    /**
     * Starts the CT EULA screen with the flag cleared.
     *
     * @param activity    calling activity
     * @param requestCode request code given to onActivityResult method (setResult from activity)
     */
    public static void launch(Activity activity, int requestCode) {
        LegalDocumentActivity.launch(activity, false, requestCode, RegistrationAction.DEFAULT, false, LegalDocumentActivity.DocumentMode.MY_CT, CTRegulatoryActivity.class);
    }

    @Override
    public <V, T extends CancelableTask<V>> JobListener createListener(T request) {
        JobListener listener;
        // Only ActionRequest jobs get the EULA listener below; every other request type keeps the
        // listener from the superclass.
        if (request instanceof ActionRequest) {
            listener = new JobListener() {
                @Override
                public void onError(CancelableTask job, ResourceError resourceError) {
                    showMessage(resourceError.describe(CTRegulatoryActivity.this), -2);
                }

                @Override
                public void onResult(CancelableTask job, Object result) {
                    // Assumes an ActionRequest always yields an EulaResult; any other result type
                    // throws ClassCastException here.
                    final EulaResult eulaResult = (EulaResult) result;
                    ActionRequest currentAction = (ActionRequest) job;
                    // ordinal 1: show the plain text EULA, otherwise download it from its URL
                    switch (currentAction.action.ordinal()) {
                        case 1:
                            // Read from the default attribute's entries; a missing key reaches the
                            // dialog as null.
                            final String plainEula = (String) eulaResult.getDefaultAttribute().entries.get("ct.eula.plaintext");
                            EulaDialog.newInstance(plainEula).show(getSupportFragmentManager(), "eula.dialog");
                            break;
                        default:
                            // The single URL is wrapped in a one-element list so the shared
                            // downloadFiles path can take it.
                            final EulaUrlList urlList = new EulaUrlList(new EulaUrl[]{new EulaUrl((JsonObject) eulaResult.getDefaultAttribute().entries.get("ct.eula.url"))});
                            downloadFiles(urlList);
                            break;
                    }

                }

                @Override
                public void onCanceled(CancelableTask job) {
                    // Cancelling ends the screen, so the caller's onActivityResult receives
                    // RESULT_CANCELED.
                    finishWithResult(RESULT_CANCELED);
                }
            };
        } else {
            listener = super.createListener(request);
        }
        return listener;
    }

    @Override
    public void performRequest(final ActionRequest.Action action) {
        getTaskHost().executeSequentialWithWait(new ActionRequest(action), CTRegulatoryActivity.this, this, getString(R.string.please_wait));
    }

    @Override
    public void openFolder(String path) {
        // The saved path is ignored; a finished download only closes this screen with RESULT_OK.
        finishWithResult(RESULT_OK);
    }

    @Override
    public void onDeclined() {
        // Declining does not finish the screen; it starts a SHOW action request instead.
        startDownload(ActionRequest.Action.SHOW);
    }
}
