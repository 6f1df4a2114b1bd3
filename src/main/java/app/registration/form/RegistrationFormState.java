package app.registration.form;

/**
 * The registration form as account creation reads it: the credentials, whether the form may be
 * sent, and whether the user signs in to an existing account (true) or registers a new one
 * (false); null while the e-mail comes from a social login.
 */
public interface RegistrationFormState extends RegistrationFormData {

    boolean isFormValid();

    Boolean isLoggingAction();
}
