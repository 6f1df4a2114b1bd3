/*
 * Turns the reply to the email request into one of three outcomes on the
 * RegistrationPresenterBridge. A Graph error becomes onSuccess with null, and a readable email
 * becomes onSuccess with that email. When no email can be read, socialLoginInProgress is cleared
 * and the bridge's callback is invoked with the no-email code string.
 */
package app.registration;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.registration.navigation.ResultListener;
import app.registration2.RegistrationPresenterBridge;

/**
 * Handles the email-only Graph "me" request started in FacebookLoginCallback. Each outcome goes to
 * the handler's current callback, if one is set, and that callback must be an RegistrationPresenterBridge.
 */
public final class FacebookEmailCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginCallback loginCallback;

    public FacebookEmailCallback(FacebookLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        // The Kotlin check throws if response is null, before getError is reached.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(response, "response");
        // On a Graph error the object is never read, so a null object is harmless in this branch.
        if (response.getError() != null) {
            ResultListener<String> callback = this.loginCallback.loginHandler.callback;
            if (callback != null) {
                ((RegistrationPresenterBridge) callback).onSuccess((Object) null);
            }
        } else {
            try {
                // getString throws JSONException when the email field is absent; the catch below
                // handles that exactly like the null branch.
                String email = object.getString("email");

                if (email == null) {
                    ResultListener<String> callback = this.loginCallback.loginHandler.callback;
                    if (callback != null) {
                        RegistrationPresenterBridge listener = (RegistrationPresenterBridge) callback;
                        // The in-progress flag is cleared before the callback runs, so the
                        // callback already sees social login as not in progress.
                        listener.host.socialLoginInProgress.set(false);
                        listener.callback.invoke("email::USER_HAS_NO_EMAIL_SET");
                    }
                    return;
                }

                ResultListener<String> callback = this.loginCallback.loginHandler.callback;
                if (callback != null) {
                    ((RegistrationPresenterBridge) callback).onSuccess(email);
                }
            } catch (JSONException e) {
                ResultListener<String> callback = this.loginCallback.loginHandler.callback;
                if (callback != null) {
                    RegistrationPresenterBridge listener = (RegistrationPresenterBridge) callback;
                    listener.host.socialLoginInProgress.set(false);
                    listener.callback.invoke("email::USER_HAS_NO_EMAIL_SET");
                }
            }
        }

    }
}
