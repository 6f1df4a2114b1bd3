package app.registration2;

/**
 * The variants of the e-mail and password form: a new account, a login, or a login the flow
 * insists on (a stored registration e-mail), with or without the password. Only the insisted
 * logins show the form's error line, which tells the user to log in again.
 */
public enum RegistrationMode {
    REGISTRATION(false),
    LOGIN(false),
    FORCED_LOGIN(true),
    FORCED_LOGIN_NO_PASSWORD(true);

    private final boolean errorVisible;

    RegistrationMode(boolean errorVisible) {
        this.errorVisible = errorVisible;
    }

    public boolean isErrorVisible() {
        return errorVisible;
    }
}
