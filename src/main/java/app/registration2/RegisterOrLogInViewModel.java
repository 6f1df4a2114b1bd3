/*
 * Holds only the action listener, which the fragment casts to RegistrationController to reach
 * navigation.
 */
package app.registration2;

import app.registration.contract.RegistrationActionListener;

public final class RegisterOrLogInViewModel {
    public final RegistrationActionListener listener;

    public RegisterOrLogInViewModel(RegistrationActionListener listener) {
        this.listener = listener;
    }
}
