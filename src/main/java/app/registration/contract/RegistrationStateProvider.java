package app.registration.contract;

/**
 * The registration flow's state (current e-mail, errors, progress) as the screens read it. The
 * screens reach the state through the controller that implements this.
 */
public interface RegistrationStateProvider {
}
