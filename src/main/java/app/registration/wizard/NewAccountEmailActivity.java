/*
 * Wizard step where the user picks or types an email and starts account creation. The email sits
 * in an EditableSpinner that is filled each time the context service binds. selectedIndex holds
 * the picked item, and serviceCode an optional code from a dialog; both survive recreation under
 * "index" and "promo". onForward validates the email and calls createUser with progress shown. A
 * server error with errno 46 offers login with that email, or clears the choice so the user can
 * retry.
 */
package app.registration.wizard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.welrira.WelriRa.R;
import com.welrira.services.context.ContextService;
import com.welrira.ui.activity.core.WiFiControlSupportActivity;
import com.welrira.ui.activity.registration.Credentials;
import com.welrira.ui.activity.registration.RemindCredentialsActivity;
import com.welrira.view.EditableSpinner;

import java.util.List;

import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.analytics3.AnalyticsTracker;
import app.analytics3.EventTracker;
import app.error.RemoteServiceError;
import app.error.ResourceError;
import app.listing.BaseActivity;
import app.forms.RegistrationForms;
import app.ui3.CompatAlertBuilder;
import app.util.FormatUtils;
import game.response.messages.RegistrationResponse;

public class NewAccountEmailActivity extends RegistrationActivity2 implements ServiceCodeDialogFragment.ServiceCodeListener {

    /**
     * Integer.MAX_VALUE marks "nothing picked from the list"; the cancel button of the
     * email-exists dialog resets it to this value.
     */
    public int selectedIndex = Integer.MAX_VALUE;
    public String serviceCode;

    /**
     * On gaining focus, or on losing it while the spinner reports no error, both the spinner's own
     * error and the screen-level error are cleared. An error present at focus loss is kept.
     */
    public EditableSpinner.SpinnerListener spinnerListener = new EmptySpinnerListener() {
        public void onFocusChanged(boolean hasFocus) {
            EditableSpinner spinner = NewAccountEmailActivity.this.findViewById(R.id.accountEmailSpinner);
            if (hasFocus || !spinner.hasError()) {
                spinner.setErrorMessage(null);
                NewAccountEmailActivity.this.setErrorMessage2(R.id.accountEmailSpinner, null);
            }
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only list picks update selectedIndex; typed text leaves it as it was.
            selectedIndex = position;
        }
    };

    public static void start(BaseActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, NewAccountEmailActivity.class), requestCode);
    }

    /**
     * Stores the server-issued id and password under "extra.credentials", the key
     * CredentialsDataActivity.start reads.
     */
    public void onIntentReady(Intent intent, RegistrationResponse response) {
        intent.putExtra("extra.credentials",
                new Credentials(response.getId(),
                        response.getPass())
        );
    }

    @Override
    public String buildSubtitle() {
        return ((EditableSpinner) findViewById(R.id.accountEmailSpinner)).getText();
    }

    @Override
    public List<View> getRegistrationViews() {
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Reading the bundle here, not only in onRestoreInstanceState, which Android calls
            // after onStart, makes both values available from onCreate on.
            selectedIndex = savedInstanceState.getInt("index", Integer.MAX_VALUE);
            serviceCode = savedInstanceState.getString("promo", null);
        }
        setContentView(R.layout.wizard_fill_email);
        setupEmailInput();
    }

    public void setupEmailInput() {
        this.findViewById(R.id.focus_thief).setOnFocusChangeListener(
                new RegistrationFocusListener(this)
        );
        EditableSpinner spinner = NewAccountEmailActivity.this.findViewById(R.id.accountEmailSpinner);
        spinner.setEditorAction(EditorInfo.IME_ACTION_DONE);
        // The keyboard's Done action hides the keyboard and submits just like the forward button.
        // Other actions return false, so the view applies its default behavior.
        spinner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    NewAccountEmailActivity.this.stateHelper.hideKeyboard((EditText) v);
                    NewAccountEmailActivity.this.onForward(v);
                    return true;
                }
                return false;
            }
        });
    }

    public void onResume() {
        super.onResume();
        canGoBack();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", this.selectedIndex);
        outState.putString("promo", this.serviceCode);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.selectedIndex = savedInstanceState.getInt("index", Integer.MAX_VALUE);
        this.serviceCode = savedInstanceState.getString("promo", null);
    }

    public void onServiceCode(View v) {
        // The dialog is built from the current serviceCode, which is null until a code has been
        // entered.
        ServiceCodeDialogFragment.newInstance(serviceCode).show(this.getSupportFragmentManager(), "service.cod.dialog");
        this.trackEvent(AnalyticsAction.SERVICE_CODE);
    }

    /**
     * Stores the code even when blank, then logs one event on the registration screen. The action
     * is SERVICE_CODE, and the label tells whether a non-blank code was given or the code was
     * cleared.
     */
    public void onServiceCodeEntered(final String code) {
        this.serviceCode = code;
        AnalyticsAction action = AnalyticsAction.SERVICE_CODE;
        AnalyticsLabel label = FormatUtils.isNotBlank(code) ? AnalyticsLabel.SERIVCE_CODE_PROVIDED : AnalyticsLabel.SERVICE_CODE_CLEARED;
        AnalyticsTracker event = new EventTracker(getApplication()).trackScreen(AnalyticsScreen.REGISTRATION);
        // "&ea" and "&el" are the analytics event action and label parameters, both set before
        // dispatch sends the event.
        event.tracker.set("&ea", action.label);
        event.self();
        event.tracker.set("&el", label.label);
        event.self();
        event.dispatch();
    }

    public void setInProgress2(final boolean inProgress) {
        // The spinner is disabled while a request runs and enabled again when progress ends.
        super.setInProgress2(inProgress);
        ((EditableSpinner) findViewById(R.id.accountEmailSpinner)).setEnabled(!inProgress);
    }

    public void onForward(View view) {
        stateHelper.hideKeyboard();
        resetFocus();
        EditableSpinner spinner = NewAccountEmailActivity.this.findViewById(R.id.accountEmailSpinner);
        boolean success = true;
        // Validation fails when the list has entries but none was picked, or when the text is not
        // a valid email. For example, with two suggestions listed and selectedIndex still
        // MAX_VALUE, a typed valid address is still rejected.
        if((selectedIndex == Integer.MAX_VALUE
                && spinner.getAdapter().getCount() > 0)
                || (!FormatUtils.isValidEmail(spinner.getText()))) {
            setErrorResource(
                    R.id.accountEmailSpinner,
                    R.string.email_validation_error
            );
            success = false;
        }
        if (success) {
            // Progress is turned on before createUser. handleFailure and the dialog's cancel
            // button turn it off again.
            this.setInProgress2(true);
            this.createUser();
        }

    }

    /**
     * Only a RemoteServiceError whose detail has errno 46 is handled here, by opening the
     * email-exists dialog and marking the field. Any other error returns false.
     */
    public boolean isHandledError(ResourceError error) {
        boolean flag = false;
        if (error != null && error instanceof RemoteServiceError) {
            if (((RemoteServiceError) error).detail.getErrno() == 46) {
                flag = true;
            }
        }

        if (flag) {
            showEmailExistsDialog();
            setErrorResource(R.id.accountEmailSpinner, R.string.registration_email_exist_2);
        }
        return flag;
    }

    public void handleFailure(final ResourceError error) {
        // With Wi-Fi control active, a silent Wi-Fi control screen starts under request 774 before
        // progress is cleared.
        if (wifiControlActive) {
            WiFiControlSupportActivity.startWithSilentMode(this, 774, true);
        }
        this.setInProgress2(false);
    }

    public void onServiceBound(boolean refreshed, ContextService service) {
        super.onServiceBound(refreshed, service);
        // The spinner is rebuilt on every bind, and the returned index replaces the stored
        // selection.
        selectedIndex = RegistrationForms.setupEmailSpinner(this, this, selectedIndex, spinnerListener, true, (EditableSpinner) findViewById(R.id.accountEmailSpinner), null);
    }

    public void showEmailExistsDialog() {
        final EditableSpinner emailField = (EditableSpinner) this.findViewById(R.id.accountEmailSpinner);
        (new CompatAlertBuilder(this)).setMessage(R.string.registration_email_exist).setPositiveButton(R.string.wizard_login, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                NewAccountEmailActivity.this.setErrorMessage2(R.id.accountEmailSpinner, null);
                Activity activity = NewAccountEmailActivity.this;
                // Result code 2 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller
                // can tell this exit apart; the intent carries the typed email for
                // RemindCredentialsActivity.
                activity.setResult(2, RemindCredentialsActivity.newIntent(activity, emailField.getText()));
                NewAccountEmailActivity.this.finish();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                EditableSpinner spinner = (EditableSpinner) NewAccountEmailActivity.this.findViewById(R.id.accountEmailSpinner);
                // Cancel returns the screen to its unselected, editable state so the user can try
                // another address.
                NewAccountEmailActivity.this.selectedIndex = Integer.MAX_VALUE;
                spinner.setSelection(Integer.MAX_VALUE);
                NewAccountEmailActivity.this.setErrorMessage2(R.id.accountEmailSpinner, null);
                NewAccountEmailActivity.this.setInProgress2(false);
            }
        }).show();
    }
}
