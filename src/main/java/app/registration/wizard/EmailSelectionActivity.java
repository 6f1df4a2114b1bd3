/*
 * Gives registration screens a shared email field helper. Suggestions come from device account
 * names when GET_ACCOUNTS is granted and the build flag allows it, and debug builds add three
 * fixed test addresses. The activity creates its EmailSuggestionHelper in onCreate and every other
 * method delegates to it, so none may run before onCreate. suggestedEmails is filled by
 * loadSuggestedEmails and read by getStepNames and showChooser, so both see null until a load has
 * run.
 */
package app.registration.wizard;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welrira.WelriRa.R;

import app.core.brand.DebugFlags;
import app.injection.FlavorFlags;
import app.listing.BaseActivity;
import app.permission.check.ContextPermissionChecker;
import app.ui3.CompatAlertBuilder;
import app.ui3.CustomToast;
import app.util.GoogleAccounts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class EmailSelectionActivity extends BaseActivity implements RegistrationStepsProvider {

    public EmailSuggestionHelper emailHelper;

    @Override
    public String[] getStepNames() {
        return emailHelper.suggestedEmails;
    }

    /**
     * Each call reloads the suggestions, so the button appears only when at least one address is
     * available at that moment.
     */
    public void updateEmailButtonVisibility() {
        EmailSuggestionHelper helper = emailHelper;
        Button emailButton = (Button) helper.activity.findViewById(R.id.emailsButton);

        if (helper.loadSuggestedEmails()) {
            emailButton.setVisibility(View.VISIBLE);
        } else {
            emailButton.setVisibility(View.GONE);
        }
    }

    public boolean isValidEmail(String text) {
        return emailHelper.isValidEmail(text);
    }

    public boolean hasEmailSuggestions() {
        return emailHelper.loadSuggestedEmails();
    }

    public String getEmailText() {
        return emailHelper.getEmailField().getText().toString();
    }

    public EditText getEmailField() {
        return (EditText) emailHelper.activity.findViewById(R.id.emailEditText);
    }

    public void showEmailChooser() {
        emailHelper.showChooser();
    }

    public void showEmailError() {
        EmailSuggestionHelper helper = emailHelper;
        new CustomToast(helper.activity, R.string.email_registration_error, Toast.LENGTH_SHORT).toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emailHelper = new EmailSuggestionHelper(this);
    }

    public static class EmailSuggestionHelper implements RegistrationStepsProvider {
        public final BaseActivity activity;
        public String[] suggestedEmails;

        public EmailSuggestionHelper(BaseActivity activity) {
            this.activity = activity;
        }

        public boolean isValidEmail(String text) {
            // Only null and text containing a space are rejected; empty text passes.
            return text != null && !text.contains(" ");
        }

        public final EditText getEmailField() {
            return (EditText) activity.findViewById(R.id.emailEditText);
        }

        @Override
        public String[] getStepNames() {
            return suggestedEmails;
        }

        public final boolean loadSuggestedEmails() {
            // Without the permission or the flag, suggestedEmails keeps whatever an earlier call
            // left, starting at null.
            if (((ContextPermissionChecker) activity.getPermissionChecker()).isPermissionGranted(Manifest.permission.GET_ACCOUNTS) && FlavorFlags.directOrStoreBuild) {
                suggestedEmails = GoogleAccounts.getGoogleAccountNames(activity);
            }

            if (DebugFlags.debug) {
                // Debug builds append the three test addresses once; the contains check stops
                // repeated loads from adding them again. They also make the method return true
                // even when no accounts exist.
                List<String> emails = new ArrayList<>(Arrays.asList(suggestedEmails != null ? suggestedEmails : new String[0]));
                if (!emails.contains("first@test.example")) {
                    emails.add("first@test.example");
                    emails.add("second@test.example");
                    emails.add("third@test.example");
                }
                suggestedEmails = emails.toArray(new String[emails.size()]);
            }

            return suggestedEmails != null && suggestedEmails.length > 0;
        }

        public final void showChooser() {
            final EditText usernameEditText = (EditText) activity.findViewById(R.id.emailEditText);

            // Requires a prior load that set the array: one address is filled in directly, several
            // open a chooser, and an empty array does nothing.
            if (suggestedEmails.length == 1) {
                usernameEditText.setText(suggestedEmails[0]);
            } else if (suggestedEmails.length > 1) {
                new CompatAlertBuilder(activity)
                        .setTitle(R.string.choose_email)
                        .setItems(suggestedEmails, (dialog, which) -> usernameEditText.setText(suggestedEmails[which]))
                        .show();
            }
        }
    }
}
