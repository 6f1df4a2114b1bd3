package app.registration2;

import app.permission.PermissionCallbacks;
import app.registration.form.RegistrationFormData;

/**
 * The registration controller's own side: the permission answers for the contacts permission, the
 * credentials it hands to account creation, and the state the screens ask about.
 */
public interface IRegistrationController extends PermissionCallbacks, RegistrationFormData {

    boolean isFormValid();

    /**
     * True on the login path, false on the registration path, null while the e-mail comes from a
     * social login.
     */
    Boolean isLoggingAction();

    /**
     * Called with the RegistrationScreen that has just been shown.
     */
    void onViewEntered(Object view);
}
