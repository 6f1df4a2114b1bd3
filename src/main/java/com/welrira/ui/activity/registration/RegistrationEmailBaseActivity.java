package com.welrira.ui.activity.registration;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.BaseActivity;

import app.preferences.PrefKey;
import app.registration.wizard.EmailSelectionActivity;
import app.ui3.CustomToast;

/**
 * Base of the older email screens: the account emails of the device (accountEmails, loaded when
 * the app is ready) and the email field they can fill.
 */
public abstract class RegistrationEmailBaseActivity extends BaseActivity {

    protected String[] accountEmails;

    private EmailSelectionActivity.EmailSuggestionHelper emailHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.emailHelper = new EmailSelectionActivity.EmailSuggestionHelper(this);
    }

    @Override
    protected void onAppReady(final boolean initial) {
        super.onAppReady(initial);
        if (initial) {
            this.hasAccountEmails();
        }
    }

    /** Loads the account emails again; true when there is at least one. */
    protected final boolean hasAccountEmails() {
        final boolean found = this.emailHelper.loadSuggestedEmails();
        this.accountEmails = this.emailHelper.suggestedEmails;
        return found;
    }

    /** One account email fills the field at once; several are offered in a list. */
    protected final void pickAccountEmail() {
        if (this.hasAccountEmails()) {
            this.emailHelper.showChooser();
        }
    }

    protected final EditText getEmailField() {
        return (EditText) this.findViewById(R.id.emailEditText);
    }

    /** The field starts with the stored registration email, else with the first account email. */
    protected final void fillEmailField() {
        String email = this.settings.getStringOrNull(PrefKey.REGISTRATION_EMAIL);
        if (email == null && this.accountEmails != null && this.accountEmails.length > 0) {
            email = this.accountEmails[0];
        }
        if (email != null) {
            this.getEmailField().setText(email);
        }
    }

    protected final void showInvalidEmailMessage() {
        new CustomToast(this, R.string.email_registration_error, Toast.LENGTH_SHORT).toast.show();
    }
}
