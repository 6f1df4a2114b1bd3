package app.registration.contract;

/**
 * Receives what the user does on the registration screens (submit, choose a sign-in path, ask for
 * a password reminder); implemented by the registration controller.
 */
public interface RegistrationActionListener {
}
