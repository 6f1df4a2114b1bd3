package app.registration.form;

import app.model2.LoginProvider;

/**
 * What the user signs in or registers with: the e-mail, a name to show and where the e-mail came
 * from (typed in, Google or Facebook).
 */
public interface RegistrationFormData {

    String getDisplayName();

    String getEmailAddress();

    LoginProvider getFormState();
}
