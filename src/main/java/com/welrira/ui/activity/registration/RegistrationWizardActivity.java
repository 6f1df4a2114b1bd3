/*
 * Start screen of the full registration wizard. The new-account, login and forgot-password buttons
 * each run their action through runAfterChecks. Login opens the login screen for a result. A
 * successful login opens the account data download screen, and whatever it returns marks the
 * account as downloaded and continues registration. The e-mail step returns under its own request
 * code and always continues registration.
 */
package com.welrira.ui.activity.registration;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.dialogs.HtmlViews;

public class RegistrationWizardActivity extends RegistrationWizardBaseActivity {

    /**
     * The request codes differ, so onResult can tell the screens apart. Any other code goes to the
     * base class.
     */
    static final int REQUEST_ENTER_EMAIL = 259;

    static final int REQUEST_DOWNLOAD_ACCOUNT_DATA = 256;

    static final int REQUEST_LOGIN_DATA = 258;

    static void showRegulationsDialog(final RegistrationWizardActivity activity, final Runnable action) {
        final RegulationsDialogListener listener = new RegulationsDialogListener(activity, action);
        final String regulations = activity.getString(R.string.regulations_string);
        final String accepted = activity.getString(R.string.regulations_accepted_new);
        // the regulations name is underlined inside the acceptance text
        new AlertDialog.Builder(activity)
                .setView(HtmlViews.create(activity,
                        accepted.replace(regulations, "<u>" + regulations + "</u>"),
                        new RegulationsLinkListener(activity, listener)))
                .setPositiveButton(R.string.orange_activation_ok, listener)
                .setNegativeButton(R.string.orange_activation_cancel, listener).show();
    }

    static void startLogin(final RegistrationWizardActivity activity) {
        RegistrationLoginAccountActivity.startForResult(activity, REQUEST_LOGIN_DATA);
    }

    /**
     * Started without a request code, so no result comes back from it.
     */
    static void startRemindPassword(final RegistrationWizardActivity activity) {
        activity.launchActivity(RegistrationRemindAccountDataActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.registration_wizard);
    }

    @Override
    protected final void onAppReady(final boolean initial) {
        super.onAppReady(initial);

        if (initial) {
            // The link is set up only on the initial call.
            setupLink((R.id.forgotPassword));
        }
    }

    public void onNewButtonClicked(final View v) {
        runAfterChecks(new NewAccountAction(this));
    }

    public void onLoginButtonClicked(final View v) {
        runAfterChecks(new LoginAction(this));
    }

    public void onForgotPasswordClicked(final View v) {
        this.runAfterChecks(new RemindPasswordAction(this));
    }

    @Override
    protected final void onResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_ENTER_EMAIL:
                // The e-mail counts only with RESULT_OK and the flag set, but registration
                // continues in every case, including cancel.
                if ((resultCode == RESULT_OK) && RegistrationNewAccountEmailActivity.isEmailEntered(data)) {
                    this.onEmailEntered();
                }
                this.continueRegistration();
                break;
            case REQUEST_LOGIN_DATA:
                if (resultCode == RESULT_OK && RegistrationLoginAccountActivity.isLoggedIn(data)) {
                    // Without a successful login flagged in the result, nothing further happens.
                    RegistrationDownloadAccountDataActivity.startForResult(this, REQUEST_DOWNLOAD_ACCOUNT_DATA);
                }
                break;
            case REQUEST_DOWNLOAD_ACCOUNT_DATA:
                // The result code is not checked, so a cancelled download also reaches
                // onAccountDownloaded.
                this.onAccountDownloaded();
                this.continueRegistration();
                break;
            default:
                super.onResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected final void requestEmail() {
        // Passes the known e-mails and the current selection to the e-mail screen.
        RegistrationNewAccountEmailActivity.startForResult(this, this.emails, this.selectedEmail);
    }

    @Override
    protected final int getRegistrationMode() {
        // This wizard uses mode 2, while the simple wizard uses 3 or 7.
        return 2;
    }
}
