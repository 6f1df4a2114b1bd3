/*
 * Collects an optional e-mail address for a newly created account. The id and password arrive as
 * intent extras and are displayed, and an address may be prefilled. Next and Back both go through
 * submitEmail. With an empty field it shows the credentials in a reminder dialog; with a valid
 * address it stores the address and the marketing choice in preferences and sends an
 * EmailConsentRequest; otherwise it shows the e-mail error. A successful request ends the screen
 * with RESULT_OK and result.email_entered, which isEmailEntered reads back.
 */
package com.welrira.ui.activity.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.job.JobExecutor;
import app.listing.BaseActivity;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.registration.wizard.DismissClickListener;
import app.registration.wizard.EmailSelectionActivity;
import app.registration.wizard.FinishOnClickListener;
import app.request.CancelableTask;
import app.request.EmailConsentRequest;
import app.resources.StringResources;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;

public class RegistrationNewAccountEmailActivity
extends EmailSelectionActivity {
    /**
     * Back does not simply close the screen; it runs the same submission as Next, so an empty
     * field still brings up the credentials dialog.
     */
    @Override
    public void onBackPressed() {
        this.submitEmail();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.registration_new_account_enter_email);
    }

    public void onEmailsButtonClicked(View view) {
        this.showEmailChooser();
    }

    public void onNextButtonClicked(View view) {
        this.submitEmail();
    }

    @Override
    public void onServiceBound(boolean bl2, ContextService contextService) {
        super.onServiceBound(bl2, contextService);
        if (bl2) {
            // Setup runs only after a successful bind, and the keyboard stays hidden on entry.
            this.updateEmailButtonVisibility();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            String string = this.getIntent().getStringExtra("params.id");
            String string2 = this.getIntent().getStringExtra("params.pass");
            ((TextView)this.findViewById(R.id.accountIdTextView)).setText(string);
            ((TextView)this.findViewById(R.id.accountPasswordTextView)).setText(string2);
            // The prefilled address is the one startForResult picked from its list, present only
            // if its index was in range.
            if (this.getIntent().hasExtra("params.email")) {
                this.getEmailField().setText(this.getIntent().getStringExtra("params.email"));
            }
        }
    }

    public final void submitEmail() {
        String string = this.getEmailText();
        if (FormatUtils.isEmpty((CharSequence)string)) {
            // No e-mail given: remind the user of the new account credentials before moving on
            String string2 = this.getIntent().getStringExtra("params.id");
            String string3 = this.getIntent().getStringExtra("params.pass");
            // The message is the info text, a blank line, then "your id: <id>" and "your password:
            // <pass>" on separate lines, built from the same extras shown on screen.
            StringBuilder builder = new StringBuilder(this.getString(R.string.email_new_registration_info)).append('\n').append('\n').append(this.getString(R.string.your_id)).append(": ").append(string2).append('\n').append(this.getString(R.string.your_password)).append(": ").append(string3);
            new CompatAlertBuilder(this).setTitle(R.string.additional_registration_email).setMessage(builder).setPositiveButton(R.string.forward, new FinishOnClickListener(this)).setNegativeButton(R.string.back, new DismissClickListener(this)).show();
            return;
        }
        // Both the FormatUtils check and the activity's own isValidEmail must accept the address.
        if (FormatUtils.isValidEmail(string) && this.isValidEmail(string)) {
            BasePreferences<PrefKey> preferences = new DefaultPreferences(this.getContextService());
            // The address is saved before the request is sent; nothing here removes it if the
            // request fails.
            preferences.putString(PrefKey.STORED_EMAIL, string);
            // bl2 stays null when the layout has no ack_checkbox; in that case the stored
            // MARKETING_ACK is removed and the request carries null instead of a choice.
            Boolean bl2 = null;
            CheckBox checkBox = (CheckBox)this.findViewById(R.id.ack_checkbox);
            if (checkBox != null) {
                boolean bl3 = checkBox.isChecked();
                bl2 = bl3;
                preferences.putBoolean(PrefKey.MARKETING_ACK, bl3);
            } else {
                preferences.remove(PrefKey.MARKETING_ACK);
            }
            JobExecutor jobExecutor = this.getTaskHost();
            // Only onResult is overridden here, so setting the result and finishing happen only
            // after a successful request.
            BaseActivity.ContextCallback contextCallback = new BaseActivity.ContextCallback(){

                @Override
                public void onResult(CancelableTask cancelableTask, Object object) {
                    Intent intent = new Intent();
                    intent.putExtra("result.email_entered", true);
                    RegistrationNewAccountEmailActivity.this.setResult(RESULT_OK, intent);
                    RegistrationNewAccountEmailActivity.this.finish();
                }
            };
            EmailConsentRequest emailConsentRequest = new EmailConsentRequest(string, bl2);
            jobExecutor.executeWithDialogMessage(contextCallback, emailConsentRequest, jobExecutor.context.getString(StringResources.please_wait), this);
            return;
        }
        this.showEmailError();
    }

    /**
     * The email at selectedEmail, when there is one, is offered in the email field.
     */
    public static void startForResult(Activity activity, String[] emails, int selectedEmail) {
        Intent intent = new Intent(activity, RegistrationNewAccountEmailActivity.class);
        // Example: with three addresses, indexes 0 to 2 add params.email; -1, 3 or a null array
        // add no extra.
        if (emails != null && selectedEmail >= 0 && selectedEmail < emails.length) {
            intent.putExtra("params.email", emails[selectedEmail]);
        }
        // 259 is the wizard's REQUEST_ENTER_EMAIL, under which its onResult reads this screen's result.
        activity.startActivityForResult(intent, 259);
    }

    /**
     * Reads result.email_entered, which submitEmail sets with RESULT_OK.
     */
    public static boolean isEmailEntered(Intent resultIntent) {
        return resultIntent.getBooleanExtra("result.email_entered", false);
    }
}
