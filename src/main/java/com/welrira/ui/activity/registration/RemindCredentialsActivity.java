/*
 * Sends a credentials reminder to an e-mail address. The client config is taken on service bind,
 * and onNextClicked does nothing until it is set. It then moves focus off the field, hides the
 * keyboard, checks the address and sends an EmailConfigRequest with the config. Success shows a
 * toast and finishes. An error is shown under the e-mail spinner when applyEmailError recognizes
 * it, and otherwise as a network-error toast.
 */
package com.welrira.ui.activity.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import android.widget.Toast;
import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.view.EditableSpinner;
import com.welrira.view.RegistrationLayout;

import app.error.RemoteServiceError;
import app.error.ResourceError;
import game.response.messages.ErrorResponse;
import app.forms.RegistrationForms;
import app.job.JobExecutor;
import app.listing.BaseActivity;
import app.listing.KeyboardHelper;
import app.model2.ClientConfig;
import app.network.session.NetworkErrorPresenter;
import app.registration.wizard.AccountSpinnerListener;
import app.registration.wizard.EmailSelectionActivity;
import app.registration.wizard.NextOnEditorActionListener;
import app.request.CancelableTask;
import app.request.EmailConfigRequest;
import app.ui3.CustomToast;
import app.util.FormatUtils;

public class RemindCredentialsActivity
extends EmailSelectionActivity {
    /**
     * Null until onServiceBound; onNextClicked ignores taps while it is null.
     */
    public ClientConfig config;
    /**
     * Suggestion index handed to RegistrationForms.setupEmailSpinner, carried through the saved
     * bundle; null when nothing was restored.
     */
    public Integer emailIndex;
    public KeyboardHelper helper;

    /**
     * Static bridge that lets the anonymous callback in onNextClicked reach applyEmailError.
     */
    public static boolean handleEmailError(RemindCredentialsActivity remindCredentialsActivity, ResourceError resourceError) {
        return remindCredentialsActivity.applyEmailError(resourceError);
    }

    // Shows a server-side "invalid e-mail" error (errno 10) under the e-mail field
    public final boolean applyEmailError(ResourceError resourceError) {
        // A null error, a non-remote error or a remote error with any other errno returns false,
        // so the caller falls back to a toast.
        if (resourceError != null && resourceError instanceof RemoteServiceError) {
            ErrorResponse errorResponse = ((RemoteServiceError)resourceError).detail;
            if (errorResponse.getErrno() == 10) {
                ((EditableSpinner)this.findViewById(R.id.accountEmailSpinner)).setErrorMessage(errorResponse.getLocMsg());
                return true;
            }
        }
        return false;
    }

    /**
     * The address goes in as extra.email only when it is non-blank and passes isValidEmail;
     * otherwise the spinner later starts from an empty string.
     */
    public static Intent newIntent(Context context, String string) {
        Intent intent = new Intent(context, RemindCredentialsActivity.class);
        if (FormatUtils.isNotBlank((CharSequence)string) && FormatUtils.isValidEmail(string)) {
            intent.putExtra("extra.email", string);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.remind_credentials);
        this.helper = new KeyboardHelper(this);
        // Restored only when the key was saved; onSaveInstanceState always writes it, so after
        // recreation this is never null.
        this.emailIndex = bundle != null && bundle.containsKey("emailIndex") ? Integer.valueOf(bundle.getInt("emailIndex", 0)) : null;
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void onEmailsButtonClicked(View view) {
        this.showEmailChooser();
    }

    public void onNextClicked(View view) {
        if (this.config == null) return;
        ((RegistrationLayout)this.findViewById(R.id.registration_root_layout)).rememberFocus();
        View view2 = this.findViewById(R.id.focus_thief);
        view2.setFocusableInTouchMode(true);
        view2.requestFocusFromTouch();
        this.helper.hideKeyboard();
        EditableSpinner editableSpinner = (EditableSpinner)this.findViewById(R.id.accountEmailSpinner);
        String string = editableSpinner.getText();
        // An invalid address never reaches the server; the spinner shows the local error text
        // instead.
        if (FormatUtils.isValidEmail(string)) {
            JobExecutor jobExecutor = this.getTaskHost();
            BaseActivity.ContextCallback contextCallback = new BaseActivity.ContextCallback(){

                @Override
                public void onError(CancelableTask cancelableTask, ResourceError resourceError) {
                    if (!RemindCredentialsActivity.handleEmailError(RemindCredentialsActivity.this, resourceError)) {
                        NetworkErrorPresenter.showToast(resourceError, RemindCredentialsActivity.this, toastAbove);
                    }
                }

                @Override
                public void onResult(CancelableTask cancelableTask, Object object) {
                    new CustomToast(RemindCredentialsActivity.this, R.string.remind_password_sent, Toast.LENGTH_LONG).toast.show();
                    RemindCredentialsActivity.this.finish();
                }
            };
            EmailConfigRequest emailConfigRequest = new EmailConfigRequest(string, this.config);
            jobExecutor.executeWithDialogMessage(contextCallback, emailConfigRequest, jobExecutor.context.getString(R.string.remind_password_sending), this);
            return;
        }
        editableSpinner.setErrorMessage(this.getString(R.string.email_registration_error));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.hasEmailSuggestions();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Integer n2 = this.emailIndex;
        // A null index is written as Integer.MAX_VALUE, so onCreate restores MAX_VALUE rather than
        // null and setupEmailSpinner receives that value.
        int n3 = n2 != null ? n2 : Integer.MAX_VALUE;
        bundle.putInt("emailIndex", n3);
    }

    @Override
    public void onServiceBound(boolean bl2, ContextService contextService) {
        super.onServiceBound(bl2, contextService);
        // Read on every bind regardless of bl2, which is what makes onNextClicked act.
        this.config = contextService.getClientConfig();
        EditableSpinner editableSpinner = (EditableSpinner)this.findViewById(R.id.accountEmailSpinner);
        editableSpinner.setUnderlineView(this.findViewById(R.id.emailLine));
        editableSpinner.setErrorView((TextView)this.findViewById(R.id.emailError));
        editableSpinner.setOnEditorActionListener(new NextOnEditorActionListener(this));
        // The initial text is extra.email from newIntent when present, otherwise an empty string.
        RegistrationForms.setupEmailSpinner(this, this, this.emailIndex, new AccountSpinnerListener(this, editableSpinner), true, editableSpinner, this.getIntent().hasExtra("extra.email") ? this.getIntent().getStringExtra("extra.email") : "");
    }

}
