package app.registration2;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.welrira.WelriRa.R;

import app.registration.contract.RegistrationActionListener;
import app.registration.contract.RegistrationStateProvider;
import app.util.FormatUtils;

/**
 * The e-mail and password form. The error texts and the progress flag are the controller's own
 * fields, so the errors the server reports for a field show under it; the submit goes to the
 * controller's loginOrRegister.
 */
public final class RegistrationViewModel {
    public final RegistrationStateProvider stateHolder;
    public final RegistrationActionListener actionListener;
    public final Context context;
    public final ObservableField<String> email;
    public final ObservableField<String> password;
    // error under the e-mail field
    public final ObservableField<String> notice;
    // error under the password field
    public final ObservableField<String> error;
    public final ObservableBoolean inProgress;
    public final ObservableField<RegistrationMode> mode;

    public RegistrationViewModel(RegistrationStateProvider stateHolder, RegistrationActionListener actionListener, Context context) {
        this.stateHolder = stateHolder;
        this.actionListener = actionListener;
        this.context = context;
        // stateHolder must be a RegistrationController or this cast throws.
        RegistrationController controller = (RegistrationController) stateHolder;
        this.email = new ObservableField<>();
        this.password = new ObservableField<>();
        this.notice = controller.emailError;
        this.error = controller.passwordError;
        this.inProgress = controller.showProgressObservable;
        this.mode = new ObservableField<>(RegistrationMode.REGISTRATION);
    }

    /**
     * Shows the e-mail error for an invalid address and clears it for a valid one.
     */
    public boolean isEmailValid(String email) {
        boolean valid = FormatUtils.isValidEmail(email);
        this.notice.set(valid ? null : this.context.getString(R.string.email_validation_error));
        return valid;
    }
}
