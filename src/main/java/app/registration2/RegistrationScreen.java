package app.registration2;

/**
 * The steps of the registration flow that the navigator can show. UNDEFINED stands for no step
 * (nothing shown yet, or a fragment that is no step).
 */
public enum RegistrationScreen {
    UNDEFINED,
    REGISTER_OR_LOG_IN,
    REGISTRATION_OR_LOGIN_TYPE_SELECTION,
    SUBMIT_CREDENTIALS,
    PLEASE_WAIT,
    CHOOSE_EMAIL,
    WELCOME,
    PASSWORD_REMINDER,
    CONTACT_PERMISSION_EXPLANATION,
    TERMS_OF_USE,
    PRIVACY_POLICY
}
