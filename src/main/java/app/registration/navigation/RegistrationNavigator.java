package app.registration.navigation;

import app.registration2.RegistrationScreen;

/**
 * Moves the registration flow between its screens; implemented by the registration activity.
 */
public interface RegistrationNavigator {

    void navigateTo(RegistrationScreen view);

    void navigateBack();

    /**
     * The screen shown last, or UNDEFINED when none is shown.
     */
    RegistrationScreen getCurrentStep();
}
