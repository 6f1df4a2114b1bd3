/*
 * Holds the listener and fixed string resource ids for the proposal dialog: the message, the
 * register button and the cancel button.
 */
package app.registration2;

import com.welrira.WelriRa.R;

import app.registration.contract.RegistrationStateProvider;
import app.registration.contract.RegistrationView;

public final class ProposeRegistrationDialogViewModel {
    public final RegistrationView listener;
    public final int messageResId;
    public final int positiveButtonResId;
    public final int cancelButtonResId;

    public ProposeRegistrationDialogViewModel(RegistrationView listener, RegistrationStateProvider stateProvider) {
        this.listener = listener;
        // The ids are constants, so every instance shows the same text.
        messageResId = R.string.login_email_exist;
        positiveButtonResId = R.string.wizard_register;
        cancelButtonResId = R.string.cancel;
    }
}
