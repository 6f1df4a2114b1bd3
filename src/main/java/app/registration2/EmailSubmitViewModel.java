package app.registration2;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.welrira.WelriRa.R;

import app.registration.contract.RegistrationActionListener;
import app.registration.contract.RegistrationStateProvider;
import app.registration.navigation.RegistrationTag;
import app.util.FormatUtils;

/**
 * The e-mail choice form: the device's account addresses to pick from, the picked or typed
 * address and the password. The e-mail error is the controller's own field, as on the credentials
 * form.
 */
public final class EmailSubmitViewModel {
    public final RegistrationActionListener listener;
    public final RegistrationStateProvider registrationController;
    public final Context context;
    public final ObservableArrayList<String> entries = new ObservableArrayList<>();
    public final ObservableField<String> email = new ObservableField<>();
    public final ObservableField<String> emailInput = new ObservableField<>();
    public final ObservableField<String> password = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableBoolean emailValid = new ObservableBoolean(false);
    public final ObservableBoolean passwordShown = new ObservableBoolean(false);
    public final ObservableBoolean skipPasswordCheck = new ObservableBoolean(false);
    // true while the address is typed rather than picked from the list
    public final ObservableBoolean newEmail = new ObservableBoolean(false);
    public final ObservableBoolean emailOnList = new ObservableBoolean(false);
    public final ObservableBoolean spinnerEnabled = new ObservableBoolean(true);

    public EmailSubmitViewModel(RegistrationActionListener listener, RegistrationTag userEmailSupplier, RegistrationStateProvider stateProvider, Context context) {
        this.listener = listener;
        this.registrationController = stateProvider;
        this.context = context;
        this.entries.addAll(userEmailSupplier.getAccountEmails());
    }

    public void setSpinnerEnabled(boolean enabled) {
        this.spinnerEnabled.set(enabled);
    }

    /**
     * Shows the e-mail error for an invalid address and clears it for a valid one.
     */
    public boolean isEmailValid(String email) {
        boolean valid = FormatUtils.isValidEmail(email);
        ((RegistrationController) this.registrationController).emailError.set(valid ? null : this.context.getString(R.string.email_validation_error));
        return valid;
    }
}
