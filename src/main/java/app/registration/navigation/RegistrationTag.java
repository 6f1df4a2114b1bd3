package app.registration.navigation;

import java.util.List;

/**
 * Supplies the e-mail addresses of the accounts on the device for the registration form.
 */
public interface RegistrationTag {

    List<String> getAccountEmails();
}
