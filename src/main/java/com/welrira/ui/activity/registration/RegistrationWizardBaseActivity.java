package com.welrira.ui.activity.registration;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.Paint;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.registration.data.RegistrationSucceedData;
import com.welrira.ui.activity.core.BaseActivity;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;

import app.error.ResourceError;
import app.listing.DismissListener;
import app.listing.ExitDialogListener;
import app.listing.WebViewOpenListener;
import app.model2.LoginProvider;
import app.network.session.NetworkErrorPresenter;
import app.registration.AccountCreationHandler;
import app.registration.RegistrationCallback;
import app.registration.StepListener;
import app.registration.form.RegistrationFormState;
import app.registration.wizard.EmailSelectionActivity;
import app.ui3.CompatAlertBuilder;

/**
 * Base of the older registration wizards. A choice runs through runAfterChecks; startRegistration
 * creates the account, then the email step (requestEmail) runs unless it was handled, and
 * continueRegistration closes the wizard with RESULT_OK. Results of started screens arrive in
 * onResult.
 */
public abstract class RegistrationWizardBaseActivity extends BaseActivity
        implements RegistrationFormState, StepListener, RegistrationCallback {

    /** Differs from the request codes of the wizards (256 to 260). */
    static final int REQUEST_WIFI_RESTORE = 773;

    /** The account emails offered to the email step, and the index of the one offered first. */
    protected String[] emails;

    protected int selectedEmail;

    protected boolean wifiDisabled;

    private boolean emailHandled;

    private AccountCreationHandler registrationHandler;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the account creation reports to this wizard until it is destroyed
        this.registrationHandler = new AccountCreationHandler(this, this.getPreferences(), this.getVariantStore(), this, this);
        this.registrationHandler.listeners.add(this);
    }

    @Override
    public void onDestroy() {
        this.registrationHandler.listeners.remove(this);
        super.onDestroy();
    }

    /** Job results reach the account creation only while the wizard is in front. */
    @Override
    public void onPause() {
        super.onPause();
        if (this.getTaskHost() != null) {
            this.getTaskHost().removeListener(this.registrationHandler);
        }
    }

    @Override
    protected void onAppReady(final boolean initial) {
        super.onAppReady(initial);
        this.getTaskHost().attach(this.registrationHandler, false);
        if (initial) {
            final EmailSelectionActivity.EmailSuggestionHelper emailHelper = new EmailSelectionActivity.EmailSuggestionHelper(this);
            if (emailHelper.loadSuggestedEmails()) {
                this.emails = emailHelper.suggestedEmails;
            }
        }
    }

    /** Underlines the text of a view that works as a link. */
    protected final void setupLink(final int viewId) {
        final TextView link = (TextView) this.findViewById(viewId);
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Registration needs data transfer: without it the roaming settings are offered and the action
     * does not run.
     */
    protected final void runAfterChecks(final Runnable action) {
        if (this.NaviApp == null) {
            return;
        }
        if (this.NaviApp.isDataTransferAllowed()) {
            action.run();
        } else {
            new CompatAlertBuilder(this).setTitle(R.string.settings_menu_s_roaming_gprs)
                    .setView(CompatAlertBuilder.createMessageView(this, this.getString(R.string.settings_menu_s_roaming_gprs_hint)))
                    .setPositiveButton(R.string.settings, new ExitDialogListener(this))
                    .setNeutralButton(R.string.help, new WebViewOpenListener(this))
                    .setNegativeButton(R.string.cancel, new DismissListener()).show();
        }
    }

    protected void beginRegistration() {
        this.startRegistration();
    }

    /** Creates the account; the outcome comes back through the RegistrationCallback methods. */
    protected final void startRegistration() {
        this.registrationHandler.startAccountCreation(this.getIntent(), this.NaviApp, this.getTaskHost(), null);
    }

    /**
     * Closes the wizard with RESULT_OK; when Wi-Fi was turned off for registering, it is turned
     * back on first and the wizard closes on that screen's result.
     */
    protected final void continueRegistration() {
        if (this.wifiDisabled) {
            this.wifiDisabled = false;
            WiFiControlSupportActivity.startWithSilentMode(this, REQUEST_WIFI_RESTORE, true);
            return;
        }
        this.setResult(RESULT_OK);
        this.finish();
    }

    protected final void onEmailEntered() {
        this.emailHandled = true;
    }

    /** A downloaded account brings its email along, so the email step is skipped. */
    protected final void onAccountDownloaded() {
        this.emailHandled = true;
    }

    protected final void setEmailHandled(final boolean handled) {
        this.emailHandled = handled;
    }

    protected abstract void requestEmail();

    protected abstract int getRegistrationMode();

    protected void onResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_WIFI_RESTORE) {
            this.continueRegistration();
        } else {
            super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        this.onResult(requestCode, resultCode, data);
    }

    // account creation: the form holds only the email picked so far

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public String getEmailAddress() {
        return this.emails != null && this.selectedEmail < this.emails.length ? this.emails[this.selectedEmail] : null;
    }

    @Override
    public LoginProvider getFormState() {
        return null;
    }

    @Override
    public boolean isFormValid() {
        return true;
    }

    @Override
    public Boolean isLoggingAction() {
        return Boolean.FALSE;
    }

    @Override
    public void onRegistrationError(final ResourceError e) {
        NetworkErrorPresenter.showToast(e, this, false);
    }

    @Override
    public void onRegistrationSucceed(final RegistrationSucceedData data) {
    }

    @Override
    public void onRegistrationMessage(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRegistrationCompleted() {
    }

    /** The account exists: the email step runs unless it was handled already. */
    @Override
    public void onSkip() {
        if (this.emailHandled) {
            this.continueRegistration();
        } else {
            this.requestEmail();
        }
    }

    @Override
    public void onFinish() {
        this.continueRegistration();
    }
}
