package app.registration2;

import android.databinding.ObservableField;
import android.text.Spanned;

import app.registration.contract.RegistrationActionListener;
import app.registration.contract.RegistrationStateProvider;

/**
 * The welcome card shown after the account is created or opened: the server's greeting title and
 * text; its button goes to the listener, a RegistrationController.
 */
public final class WelcomeViewModel {
    public final RegistrationActionListener listener;
    public final RegistrationStateProvider stateProvider;
    // the greeting's text, shown under the title
    public final ObservableField<String> email;
    // the greeting's title
    public final ObservableField<Spanned> termsText;

    public WelcomeViewModel(RegistrationActionListener listener, RegistrationStateProvider stateProvider) {
        this.listener = listener;
        this.stateProvider = stateProvider;
        this.email = new ObservableField<>();
        this.termsText = new ObservableField<>();
    }
}
