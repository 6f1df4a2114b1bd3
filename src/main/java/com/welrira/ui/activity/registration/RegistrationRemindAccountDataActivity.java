/*
 * Lets the user type an e-mail address and request an account reminder for it, sent as an
 * EmailConfigRequest together with the client configuration. The configuration is fetched on every
 * onAppReady. The e-mail field is prefilled and given an editor-action listener only on the first
 * one.
 */
package com.welrira.ui.activity.registration;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.welrira.WelriRa.R;

import app.model2.ClientConfig;
import app.request.EmailConfigRequest;
import app.util.FormatUtils;

public class RegistrationRemindAccountDataActivity extends RegistrationEmailBaseActivity {

    /**
     * Null until onAppReady runs; until then Next does nothing.
     */
    private ClientConfig accountData;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.registration_remind_account);

        // keep the keyboard hidden
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected final void onAppReady(final boolean initial) {
        super.onAppReady(initial);

        // Refreshed on every onAppReady, while the field setup below happens only on the initial
        // call.
        this.accountData = this.NaviApp.getClientConfig();

        if (initial) {
            this.fillEmailField();
            this.getEmailField().setOnEditorActionListener(new EmailEditorActionListener(this));
        }
    }

    public void onEmailsButtonClicked(final View v) {
        this.pickAccountEmail();
    }

    /**
     * Only a valid address is sent, with a progress message shown while it runs; otherwise the
     * invalid-e-mail message appears.
     */
    public void onNextClicked(final View v) {
        if (this.accountData != null) {
            final String email = this.getEmailField().getText().toString();
            if (FormatUtils.isValidEmail(email)) {
                this.getRequestRunner().executeWithProgress(
                        new RemindPasswordListener(this),
                        new EmailConfigRequest(email, this.accountData),
                        R.string.remind_password_sending,
                        fragmentManager
                );
            } else {
                this.showInvalidEmailMessage();
            }
        }
    }
}
