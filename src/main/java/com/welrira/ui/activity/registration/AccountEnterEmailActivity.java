/*
 * Collects an email address and a marketing consent choice. On service bind, a blank field is
 * filled from the stored email. The checkbox takes the stored consent unless the user changed it
 * before the activity was recreated, which ackChanged tracks through saved state. While resumed,
 * the activity listens to the preference store so later changes reach the screen. Next stores a
 * valid email and the consent, sends an EmailConsentRequest behind a please-wait message and
 * finishes on success. An empty field opens a skip-or-back dialog, and anything else shows the
 * email error.
 */
package com.welrira.ui.activity.registration;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.listing.BaseActivity;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.registration.wizard.EmailSelectionActivity;
import app.registration.wizard.EmailConsentClickListener;
import app.registration.wizard.EmailDialogCancelListener;
import app.request.CancelableTask;
import app.request.EmailConsentRequest;
import app.job.JobExecutor;
import app.resources.StringResources;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;
import game.response.messages.MsgResponse;

public class AccountEnterEmailActivity extends EmailSelectionActivity implements BasePreferences.ChangeListener<DefaultPreferences, PrefKey> {

    /**
     * Created on the first bind and used here only to add and remove this activity as a change
     * listener.
     */
    public DefaultPreferences emailStore;

    /**
     * True when the checkbox differs from the stored consent. It decides whether onServiceBound
     * keeps the on-screen state or overwrites it from preferences.
     */
    public boolean ackChanged;

    public static CheckBox ackCheckBoxOf(AccountEnterEmailActivity activity) {
        return activity.getAckCheckBox();
    }

    public void onAckClicked(View unused) {
        final CheckBox checkbox = getAckCheckBox();
        final boolean newlySet = !checkbox.isChecked();

        checkbox.setChecked(newlySet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_enter_email);

        if (savedInstanceState != null) {
            // Restored before the service is bound; onServiceBound keeps this state only if
            // ackChanged was saved as true.
            getAckCheckBox().setChecked(
                    savedInstanceState.getBoolean(STATE_MARKETING_ACK, false));
            this.ackChanged = savedInstanceState.getBoolean(STATE_MARKETING_ACK_CHANGED, false);
        }
    }

    public void onEmailsButtonClicked(View unused) {
        showEmailChooser();
    }

    public void onNextButtonClicked(View unused) {
        final String emailRaw = getEmailText();

        if (FormatUtils.isEmpty(emailRaw)) {
            new CompatAlertBuilder(this)
                    .setTitle(R.string.additional_registration_email)
                    .setMessage(R.string.email_registration_info)
                    .setPositiveButton(R.string.skip, new EmailConsentClickListener(this))
                    .setNegativeButton(R.string.back, new EmailDialogCancelListener(this))
                    .show();
        } else if (FormatUtils.isValidEmail(emailRaw) && isValidEmail(emailRaw)) {
            // Reached only when the address passes both FormatUtils.isValidEmail and the inherited
            // isValidEmail check.
            final boolean acceptsMarketing = getAckCheckBox().isChecked();

            BasePreferences<PrefKey> prefs = new DefaultPreferences(getContextService());
            prefs.putString(PrefKey.STORED_EMAIL, emailRaw);
            prefs.putBoolean(PrefKey.MARKETING_ACK, acceptsMarketing);

            // Preferences now match the checkbox, so a later bind reloads the stored value.
            this.ackChanged = false;

            submitEmail(emailRaw, Boolean.valueOf(acceptsMarketing));
        } else {
            showEmailError();
        }
    }

    @Override
    public void onPause() {
        if (emailStore != null) {
            emailStore.removeListener(this);
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(STATE_MARKETING_ACK, getAckCheckBox().isChecked());

        /* Remember whether the checkbox differs from the stored preference */
        ackChanged = getPreferences().getBoolean(PrefKey.MARKETING_ACK) != getAckCheckBox().isChecked();
        outState.putBoolean(STATE_MARKETING_ACK_CHANGED, ackChanged);
    }

    public final CheckBox getAckCheckBox() {
        return (CheckBox) findViewById(R.id.ack_checkbox);
    }

    @Override
    public void onServiceBound(boolean wasCreated, ContextService service) {
        super.onServiceBound(wasCreated, service);

        if (wasCreated) {
            updateEmailButtonVisibility();

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            emailStore = new DefaultPreferences(service);
        }

        final String storedEmail = getPreferences().getStringOrDefault(PrefKey.STORED_EMAIL);
        // Fills the field only when it holds nothing but blanks, so text typed before the bind is
        // kept.
        if (FormatUtils.isBlankText(getEmailText()) && FormatUtils.isNotEmpty(storedEmail)) {
            getEmailField().setText(storedEmail);
        }

        if (ackChanged) {
            // Setting the checkbox to its own state leaves the user's choice untouched.
            getAckCheckBox().setChecked(getAckCheckBox().isChecked());
        } else {
            getAckCheckBox().setChecked(getPreferences().getBoolean(PrefKey.MARKETING_ACK));
        }

        // Added only while resumed, pairing with the removal in onPause; emailStore is assigned
        // only on a bind with wasCreated true.
        if (isActivityResumed()) {
            emailStore.addListener(this);
        }
    }

    /* BasePreferences.ChangeListener<DefaultPreferences, PrefKey> */
    @Override
    public void onChanged(DefaultPreferences prefs, PrefKey key) {

        if (PrefKey.STORED_EMAIL.equals(key)) {
            String storedEmail = prefs.getStringOrDefault(PrefKey.STORED_EMAIL);

            // A changed stored email only fills an empty field, so typed text is kept, while a
            // consent change below always overwrites the checkbox.
            if (getEmailField().getText().length() == 0) {
                getEmailField().setText(storedEmail);
            }
        } else if (PrefKey.MARKETING_ACK.equals(key)) {
            getAckCheckBox().setChecked(prefs.getBoolean(key));
        }
    }

    public final void submitEmail(String email, Boolean acceptsMarketing) {

        final JobExecutor jobExecutor = this.getTaskHost();

        // Success of the request just finishes the activity; the cast task and response are not
        // used further.
        final BaseActivity.ContextCallback callback = new BaseActivity.ContextCallback() {
            @Override
            public void onSuccess(CancelableTask task, Object result) {
                final EmailConsentRequest request = (EmailConsentRequest)task;
                final MsgResponse response = (MsgResponse)result;
                AccountEnterEmailActivity.this.finish();
            }
        };

        final EmailConsentRequest request = new EmailConsentRequest(email, acceptsMarketing);
        jobExecutor.executeWithDialogMessage(callback, request,
                jobExecutor.context.getString(StringResources.please_wait), this);
    }

    private static final String STATE_MARKETING_ACK = "marketing.ack";
    private static final String STATE_MARKETING_ACK_CHANGED = "ack.changed";
}
