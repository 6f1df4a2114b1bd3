package app.registration.form;

/**
 * Matches an e-mail against the accounts on the device; the registration screens hand it to the
 * controller and read the device accounts through the supplier behind it.
 */
public interface RegistrationFormTag {
}
