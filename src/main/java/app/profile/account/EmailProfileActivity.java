/*
 * Profile screen that shows the user id and an editable email, and saves the email with a consent
 * request when the user presses back. Loading starts from the base class when the service binds
 * with no data. loadData reads the id and the stored email and runs a DefaultRequest2, and the
 * listener from createListener stores the personal data URI in data and shows the profile.
 * saveProfile compares the entered email with the stored one, updates preferences and sends an
 * EmailConsentRequest handled by SaveProfileCallback. Changes to the stored email and its verified
 * flag come back through onChanged, and the field stays locked while the email is verified.
 */
package app.profile.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;

import app.job.JobExecutor;
import app.job.JobFactory;
import app.job.JobListener;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import game.response.messages.ProfileResponse;
import game.response.messages.ErrorResponse;
import app.model2.ClientConfig;
import app.request.CancelableTask;
import app.request.EmailConfigRequest;
import app.request.EmailConsentRequest;
import app.request.DefaultRequest2;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.core.service.AbstractCoreService;
import app.core.service.RegistrationManager;
import app.network.session.NetworkErrorPresenter;
import app.ui3.CompatAlertBuilder;
import app.ui3.CustomToast;
import app.util.FormatUtils;
import app.util.GoogleAccounts;
import app.util.ViewUtils;

public class EmailProfileActivity extends ProfileActivityBase<String> implements BasePreferences.ChangeListener<DefaultPreferences, PrefKey>, JobFactory {

    /**
     * Bundle keys for the state written in onSaveInstanceState and read back in onCreate.
     */
    private static final String
            EXTRA_ID = "extra.id",
            EXTRA_EMAIL_VERIFIED = "extra.email_verified",
            EXTRA_EMAIL = "extra.email",
            DATA = "data";

    public String userId;
    public String email;
    /**
     * emailChanged is set in onChanged when the stored verified flag differs from emailVerified;
     * while it is true, captureEmail stops copying the field.
     */
    public boolean emailVerified, emailChanged;
    /**
     * Google account names for the email picker, filled only when the service binding status
     * changes.
     */
    public String[] emails;
    /**
     * Needed by onRemindCredentials, which does nothing while this is still null.
     */
    public ClientConfig clientConfig;

    public static void showRecoverySucceeded(EmailProfileActivity activity) {
        activity.showMessageAndFinish(activity.getString(R.string.password_recovery_succeed));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the saved fields come back; a non-null data then shows the profile
        // directly, and the base class skips loadData because data is set.
        if (savedInstanceState != null) {
            this.userId = savedInstanceState.getString(EXTRA_ID);
            this.email = savedInstanceState.getString(EXTRA_EMAIL);
            this.emailVerified = savedInstanceState.getBoolean(EXTRA_EMAIL_VERIFIED);
            this.data = savedInstanceState.getString(DATA);
        }

        setContentView(R.layout.my_profile_with_id);

        bodyView = findViewById(R.id.profileBody);
        progressButton = findViewById(R.id.profileProgress);

        // With no data yet, the progress view stays up until the base onServiceBound calls
        // loadData.
        if (data == null) {
            showProgress();
        } else {
            showProfile(data);
        }

    }

    /**
     * Fills the body from the userId, email and emailVerified fields, so these must be set before
     * it runs.
     */
    public void showProfile(String personalDataUri) {
        progressButton.setVisibility(View.GONE);
        progressButton.showIdleState();
        bodyView.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.user_id)).setText(userId);
        setEmail(email);
        setEmailFieldsLocked(emailVerified);
        setPersonalDataUri(personalDataUri);
    }

    @Override
    public void loadData() {
        showProgress();
        final AbstractCoreService service = getContextService();
        // Without a bound service it returns with only the progress view shown.
        if (service == null) {
            return;
        }
        final RegistrationManager registration = service.getRegistrationManager();
        // userId stays null when the registration manager is absent.
        userId = (registration != null) ? registration.userId : null;
        final BasePreferences preferences = getPreferences();
        email = preferences.getStringOrDefault(PrefKey.STORED_EMAIL);
        emailVerified = preferences.getBoolean(PrefKey.STORED_EMAIL_VERIFIED);
        // Every job's result goes to createCallback's listener, which expects a
        // ProfileResponse.
        getTaskHost().executeJob(new DefaultRequest2(), this);
    }

    @Override
    public void onPause() {
        final JobExecutor manager = getTaskHost();
        if (manager != null) {
            // Detaches this activity class from the executor's job queue while paused; getTaskHost
            // is null-checked first.
            manager.jobQueue.attachedFactories.remove(EmailProfileActivity.class);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back press does not call super; saveProfile finishes the activity, either directly or
        // through its callback once the request is done.
        checkMainThread();

        captureEmail();
        saveProfile();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // Copies the typed email first so unsaved text survives recreation.
        captureEmail();

        state.putString(EXTRA_ID, userId);
        state.putBoolean(EXTRA_EMAIL_VERIFIED, emailVerified);
        state.putString(EXTRA_EMAIL, email);
        state.putString(DATA, data);

        super.onSaveInstanceState(state);
    }

    public void saveProfile() {
        final SaveProfileCallback callback = new SaveProfileCallback(this);
        final BasePreferences preferences = getPreferences();
        // True only for a non-blank entry that differs from the stored email and has a valid
        // format. Retyping the stored address, a blank field or a malformed entry gives false.
        final boolean validEmailWasEntered = FormatUtils.isNotBlank(email)
                && !email.equals(preferences.getStringOrDefault(PrefKey.STORED_EMAIL))
                && FormatUtils.isValidEmail(email);

        // Entering a new valid address marks the stored email unverified; otherwise the current flag
        // is kept.
        preferences.putBoolean(PrefKey.STORED_EMAIL_VERIFIED, emailVerified && !validEmailWasEntered);

        if (validEmailWasEntered) {
            preferences.putString(PrefKey.STORED_EMAIL, email);
        } else {
            // Clearing email sends the next check down the finish path, so an unchanged or invalid
            // entry sends nothing to the server.
            email = null;
        }

        // Only a new valid email gets here. The request carries the stored marketing consent flag
        // and shows a wait dialog, and SaveProfileCallback then finishes or reports the outcome.
        if (FormatUtils.isNotBlank(email)) {
            final JobExecutor executor = getTaskHost();
            final boolean marketingAgreement = preferences.getBoolean(PrefKey.MARKETING_ACK);
            executor.executeWithDialogMessage(callback, new EmailConsentRequest(email, marketingAgreement), executor.context.getString(R.string.please_wait), this);
        } else {
            finish();
        }
    }

    public void captureEmail() {
        checkMainThread();

        // While emailChanged is true the field is not read, so email keeps the value set from
        // preferences in onChanged.
        if (!emailChanged) {
            TextView emailField = findViewById(R.id.profileEmail);
            String enteredEmail = emailField.getText().toString();

            email = enteredEmail;
        }
    }

    /**
     * True disables the email field and picker, so a verified email cannot be edited.
     */
    public final void setEmailFieldsLocked(boolean locked) {
        findViewById(R.id.profileEmail).setEnabled(!locked);
        findViewById(R.id.emailsButton).setEnabled(!locked);
    }

    @Override
    public void onServiceReady(ContextService service) {
        // Registers for preference changes so onChanged sees updates to the stored email and
        // verified flag.
        service.preferences.addListener(this);
    }

    @Override
    public void onServiceBound(boolean statusChanged, ContextService contextService) {
        // The base call runs onServiceReady, which registers the preference listener, and then
        // loadData when data is null; clientConfig is set only after that.
        super.onServiceBound(statusChanged, contextService);

        this.clientConfig = contextService.getClientConfig();

        if (statusChanged) {
            // The Google account lookup runs only when the binding status changed.
            initializeGoogleAccountsButton();
        }

        // Registers the preference listener again while resumed.
        if (isResumed()) {
            getPreferences().addListener(this);
        }
    }

    /**
     * Non-cancelable dialog whose OK button dismisses it and finishes the activity; used for
     * recovery success, server messages and the verification notice.
     */
    public final void showMessageAndFinish(String message) {
        (new CompatAlertBuilder(this))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    public void onRemindCredentials(final View view) {
        final EditText emailPlaceholder = (EditText) findViewById(R.id.profileEmail);
        final String email = emailPlaceholder.getText().toString();

        // A blank field shows a notice and sends nothing.
        if (FormatUtils.isBlankText(emailPlaceholder.getText())) {
            new CompatAlertBuilder(this)
                    .setMessage(R.string.password_recovery_no_email_address)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();
            return;
        }

        // Without a client config the request can't be built, so the click does nothing until the
        // service has bound.
        if (this.clientConfig == null) {
            return;
        }

        if (FormatUtils.isValidEmail(email)) {
            final JobExecutor jobExecutor = getTaskHost();
            jobExecutor.executeWithDialogMessage(new ContextCallback() {
                @Override
                public void onSuccess(CancelableTask job, Object result) {
                    EmailProfileActivity.showRecoverySucceeded(EmailProfileActivity.this);
                }

                @Override
                public void onFailed(CancelableTask job, ResourceError error) {
                    if (error instanceof RemoteServiceError) {
                        final ErrorResponse response = ((RemoteServiceError) error).detail;
                        // Error number 63 from the server shows its localized text, or the default
                        // verification notice when that text is null, and finishes the activity;
                        // every other error shows a network error toast.
                        if (response.getErrno() == 63) {
                            showVerificationMessage(EmailProfileActivity.this, response.getLocMsg());
                            return;
                        }
                    }
                    NetworkErrorPresenter.showToast(error, EmailProfileActivity.this, toastAbove);
                }
            }, new EmailConfigRequest(email, this.clientConfig), jobExecutor.context.getString(R.string.remind_password_sending), this);
        } else {
            (new CustomToast(this, R.string.email_registration_error, Toast.LENGTH_SHORT)).toast.show();
        }
    }

    public static void showVerificationMessage(EmailProfileActivity activity, String text) {
        String message = (text != null) ? text : activity.getString(R.string.email_verification_necessary);
        activity.showMessageAndFinish(message);
    }

    public static void showServerMessage(EmailProfileActivity activity, String text) {
        activity.showMessageAndFinish(text);
    }

    private void initializeGoogleAccountsButton() {
        emails = GoogleAccounts.getGoogleAccountNames(this);

        // Hides the picker button when the lookup returns null or no accounts.
        if ((emails == null) || (emails.length <= 0)) {
            findViewById(R.id.emailsButton).setVisibility(View.GONE);
        }
    }

    public void onEmailsButtonClicked(View v) {
        final TextView profileEmail = (TextView) findViewById(R.id.profileEmail);
        // One account fills the field directly; several open a chooser that writes the picked name
        // into the field.
        if (emails.length == 1) {
            profileEmail.setText(emails[0]);
        } else if (emails.length > 1) {
            new CompatAlertBuilder(this)
                    .setTitle(R.string.choose_email)
                    .setItems(emails, (dialog, which) -> profileEmail.setText(emails[which])).show();
        }
    }

    @Override
    public void onChanged(DefaultPreferences preferences, PrefKey parameter) {
        // A new stored email replaces the field text only when the field is empty, so typed text
        // is kept.
        if (PrefKey.STORED_EMAIL.equals(parameter)) {
            email = preferences.getStringOrDefault(PrefKey.STORED_EMAIL);
            final TextView e = findViewById(R.id.profileEmail);
            if (e.getText().length() == 0) {
                e.setText(email);
            }
        }
        if (PrefKey.STORED_EMAIL_VERIFIED.equals(parameter)) {
            boolean isVerified = preferences.getBoolean(parameter);

            // Example: with emailVerified true, the stored flag turning false unlocks the field,
            // sets emailVerified false and clears emailChanged. A change from false to true leaves
            // emailChanged true and the field unlocked.
            emailChanged = emailVerified != isVerified;

            if (emailChanged && !isVerified) {
                setEmailFieldsLocked(isVerified);
                emailVerified = isVerified;
                emailChanged = false;
            }
        }
    }

    public void onLogout(View v) {
        confirmLogout();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T1, T2 extends CancelableTask<T1>> JobListener<T1, T2> createListener(T2 job) {
        // One listener serves every job; onResult casts the result to ProfileResponse.
        final JobListener callback = new JobListener() {

            @Override
            public void onCanceled(CancelableTask request) {
                hideProgress();
            }

            @Override
            public void onError(CancelableTask request, final ResourceError error) {
                // Only remote service errors get the long custom toast with the server's
                // description; other errors just hide the progress.
                if (error instanceof RemoteServiceError) {
                    final EmailProfileActivity activity = EmailProfileActivity.this;
                    final String errorDescription = error.describe(activity.getResources());

                    final LayoutInflater inflater = LayoutInflater.from(activity);
                    final View layout = inflater.inflate(LayoutIds.navi_toast, null);
                    final TextView text = layout.findViewById(ViewIds.text);
                    ViewUtils.applyTextStyle(text);
                    text.setText(errorDescription);
                    final Toast toast = new Toast(activity);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layout);
                    toast.show();
                }
                hideProgress();
            }

            @Override
            public void onResult(final CancelableTask request, final Object result) {
                // Storing the URI in data lets onSaveInstanceState keep it, so a recreated
                // activity shows the profile without reloading.
                final ProfileResponse response = (ProfileResponse) result;
                checkMainThread();
                final EmailProfileActivity activity = EmailProfileActivity.this;
                final String personalDataUri = response.getProfile().personalDataFormUri;
                activity.data = personalDataUri;
                activity.showProfile(personalDataUri);
            }
        };

        return (JobListener<T1, T2>) callback;
    }

    @Override
    public <T1, T2 extends CancelableTask<T1>> void runJob(String description, boolean cancel, T2 job) {
        // This JobFactory hook only shows the progress view; the description and cancel flag are
        // not used.
        showProgress();
    }
}
