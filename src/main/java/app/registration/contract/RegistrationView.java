package app.registration.contract;

import app.registration.form.RegistrationFormState;

/**
 * The registration controller as the screens see it: one object that holds the flow's state and
 * takes the user's actions.
 */
public interface RegistrationView extends RegistrationStateProvider, RegistrationActionListener, RegistrationFormState {
}
