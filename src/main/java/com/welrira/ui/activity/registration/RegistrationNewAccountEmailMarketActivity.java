/*
 * Lets the user pick one of the account's e-mail addresses from a spinner, stores it as the
 * registration e-mail and sends an EmailConsentRequest for it. The header and prompt texts come
 * from settings when those keys exist, or from string resources otherwise, and both are rendered
 * as HTML. When no account e-mails are available, an information dialog is shown instead: on
 * resume, on the first onAppReady and on Next. Success is reported through a result intent extra
 * that isEmailEntered reads back.
 */
package com.welrira.ui.activity.registration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.welrira.WelriRa.R;

import app.error.ResourceError;
import app.network.session.NetworkErrorPresenter;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.request.EmailConsentRequest;
import app.util.FormatUtils;

public class RegistrationNewAccountEmailMarketActivity extends RegistrationEmailBaseActivity {

    /**
     * Index into accountEmails; it preselects the spinner and chooses the address sent on Next. It
     * starts at 0, the first address.
     */
    int selectedEmailIndex;

    /**
     * Sets RESULT_OK with the e-mail flag but does not finish the screen.
     */
    static void markEmailEntered(final RegistrationNewAccountEmailMarketActivity activity) {
        final Intent intent = new Intent();
        intent.putExtra("result.email_entered", true);
        activity.setResult(RESULT_OK, intent);
    }

    /**
     * The false flag is passed on to NetworkErrorPresenter unchanged.
     */
    static void showError(final RegistrationNewAccountEmailMarketActivity activity, final ResourceError error) {
        NetworkErrorPresenter.showToast(error, activity, false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.registration_new_account_enter_email_market);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (! this.hasAccountEmails()) {
            this.showRegistrationInfo();
        }
    }

    @Override
    protected final void onAppReady(final boolean initial) {
        super.onAppReady(initial);

        if (initial) {
            // contains decides which source is used, so a stored key wins over the resource even
            // if its value is empty.
            final String headerText = settings.contains(PrefKey.EMAIL_SCREEN_TITLE) ?
                                      settings.getStringOrNull(PrefKey.EMAIL_SCREEN_TITLE) :
                                      this.getString(R.string.account_header);

            final String emailPrompt = settings.contains(PrefKey.EMAIL_SCREEN_BODY) ?
                                       settings.getStringOrNull(PrefKey.EMAIL_SCREEN_BODY) :
                                       this.getString(R.string.email_prompt);

            ((TextView) this.findViewById(R.id.headerTextView)).setText(Html.fromHtml(headerText));
            ((TextView) this.findViewById(R.id.enterEmailPrompt)).setText(Html.fromHtml(emailPrompt));

            // The spinner is made visible only in the other branch, so with no e-mails the user
            // sees just the information dialog.
            if (accountEmails == null || accountEmails.length == 0) {
                this.showRegistrationInfo();
            } else {
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountEmails);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                final Spinner spinner = (Spinner) this.findViewById(R.id.accountEmailSpinner);
                spinner.setVisibility(View.VISIBLE);
                spinner.setAdapter(adapter);
                // Restores the previous choice; it is 0 on first display.
                spinner.setSelection(this.selectedEmailIndex);
                spinner.setOnItemSelectedListener(new EmailSelectedListener(this));
            }
        }
    }

    /**
     * Both the OK button and cancelling the dialog have listeners.
     */
    private void showRegistrationInfo() {
        new AlertDialog.Builder(this)
                .setTitle(null)
                .setMessage(R.string.email_registration_info)
                .setPositiveButton(R.string.ok, new RegistrationInfoOkListener(this))
                .setOnCancelListener(
                        new RegistrationInfoCancelListener(this)
                )
                .show();
    }

    public void onEmailsButtonClicked(final View ignored) {
        this.pickAccountEmail();
    }

    /**
     * The chosen address is written to preferences before it is checked, so an invalid one is
     * stored too. A null entry finishes the screen without a request. A valid address starts the
     * consent request with null as its second argument, and an invalid one only shows the
     * invalid-e-mail message.
     */
    public void onNextButtonClicked(final View ignored) {
        if (accountEmails == null || accountEmails.length == 0) {
            this.showRegistrationInfo();
        } else {
            final String email = accountEmails[this.selectedEmailIndex];
            new DefaultPreferences(this.NaviApp).putString(PrefKey.REGISTRATION_EMAIL, email);
            if (email == null) {
                this.finish();
            } else {
                if (FormatUtils.isValidEmail(email)) {
                    this.getRequestRunner()
                        .execute(
                                new RegisterEmailListener(this),
                                new EmailConsentRequest(email, null),
                                fragmentManager
                        );
                } else {
                    this.showInvalidEmailMessage();
                }
            }
        }
    }

    public static void startForResult(final Activity activity, final int requestCode) {
        Intent i = new Intent(activity, RegistrationNewAccountEmailMarketActivity.class);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Returns false when the extra is missing; resultIntent itself must not be null.
     */
    public static boolean isEmailEntered(final Intent resultIntent) {
        return resultIntent.getBooleanExtra("result.email_entered", false);
    }

}
