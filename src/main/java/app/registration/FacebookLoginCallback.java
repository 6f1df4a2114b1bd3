/*
 * Maps the three login outcomes onto the handler's RegistrationPresenterBridge. A cancel only
 * clears socialLoginInProgress, and an error passes its localized message to onSuccess. A success
 * starts an asynchronous Graph "me" request whose reply goes to a new FacebookEmailCallback. Only
 * the success path issues a further request.
 */
package app.registration;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import app.registration.navigation.ResultListener;
import app.registration2.RegistrationPresenterBridge;

/**
 * Receives the login outcomes registered in FacebookLoginHandler.attach. Results reach the
 * handler's callback, which is cast to RegistrationPresenterBridge.
 */
public final class FacebookLoginCallback implements FacebookCallback {
    public final FacebookLoginHandler loginHandler;

    public FacebookLoginCallback(FacebookLoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void onCancel() {
        FacebookLoginHandler.LOG.debug("FB login onCancel");
        ResultListener<String> callback = this.loginHandler.callback;
        if (callback != null) {
            ((RegistrationPresenterBridge) callback).host.socialLoginInProgress.set(false);
        }
    }

    @Override
    public void onError(FacebookException exception) {
        if (exception == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(exception, "exception");
            throw null;
        }
        FacebookLoginHandler.LOG.error("FB login onError " + exception.getLocalizedMessage(), exception);
        ResultListener<String> callback = this.loginHandler.callback;
        if (callback != null) {
            // getLocalizedMessage can be null, in which case onSuccess receives null, the same
            // value FacebookEmailCallback sends for a Graph error.
            String localizedMessage = exception.getLocalizedMessage();
            ((RegistrationPresenterBridge) callback).onSuccess((Object) localizedMessage);
        }
    }

    @Override
    public void onSuccess(Object loginResult) {
        // The cast runs before the null check. A null passes the cast and then fails the Kotlin
        // check, while an object of another type throws ClassCastException.
        LoginResult result = (LoginResult) loginResult;
        if (result == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(result, "loginResult");
            throw null;
        }
        GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new FacebookEmailCallback(this));
        Bundle parameters = new Bundle();
        // Asks for only the email field, which FacebookEmailCallback reads back under the same
        // key.
        parameters.putString("fields", "email");
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(request, "request");
        request.setParameters(parameters);
        // executeAsync does not wait for the reply, so this log line can be written before
        // FacebookEmailCallback runs.
        request.executeAsync();
        FacebookLoginHandler.LOG.debug("FB login onSuccess");
    }
}
