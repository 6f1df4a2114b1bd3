/*
 * Result listener that links an outside sign-in step back to the RegistrationController. Both
 * outcomes first clear the controller's socialLoginInProgress flag. An email restarts the
 * registration-or-login flow for the stored account, while a result is handed to the callback.
 */
package app.registration2;

import app.model2.LoginProvider;
import app.registration.navigation.ResultListener;

import kotlin.jvm.functions.Function1;

public final class RegistrationPresenterBridge implements ResultListener {
    public final RegistrationController host;
    public final LoginProvider account;
    public final Function1 callback;

    public RegistrationPresenterBridge(RegistrationController host, LoginProvider account, Function1 callback) {
        this.host = host;
        this.account = account;
        this.callback = callback;
    }

    @Override
    public void submitEmail(String email) {
        host.socialLoginInProgress.set(false);
        // The third argument is null, so this flow starts with no extra value beyond the account
        // and the email.
        host.startRegistrationOrLogInFlow(account, email, null);
    }

    @Override
    public void onSuccess(Object result) {
        host.socialLoginInProgress.set(false);
        callback.invoke(result);
    }
}
