/*
 * Bridges the registration screens to the Facebook login SDK, and attach must run first. attach
 * keeps the activity and, when an app id exists, creates a CallbackManager and registers a
 * FacebookLoginCallback with the shared LoginManager. addListener stores the single result
 * callback and at once starts a login asking for the email permission. onActivityResult feeds
 * activity results to the callback manager so the SDK can deliver the outcome.
 */
package app.registration;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import app.nickname.FacebookAnalyticsChecker;
import app.registration.navigation.RegistrationActivityHandler;
import app.registration.navigation.ResultListener;
import app.registration.navigation.ResultListenerRegistry;

import java.util.Arrays;

public final class FacebookLoginHandler implements ResultListenerRegistry<String>, RegistrationActivityHandler {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(FacebookLoginHandler.class);
    public Activity activity;
    /**
     * Only one listener is kept: each addListener call replaces the previous one, and the Facebook
     * callbacks read whichever is current when they fire.
     */
    public ResultListener<String> callback;
    /**
     * Set only by attach, and replaced on each later attach that finds an app id.
     */
    public CallbackManager callbackManager;

    @Override
    public void attach(Activity activity) {
        if (activity == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
            throw null;
        }
        // The activity is stored before the app id check, so addListener can still launch a login
        // when no callback manager exists.
        this.activity = activity;
        // An empty fb_appId means Facebook is off in this build: the SDK is never initialized
        // (Application) and no callback manager is made.
        if (!new FacebookAnalyticsChecker(activity).hasFacebookAppId()) {
            return;
        }
        CallbackManager manager = CallbackManager.Factory.create();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(manager, "CallbackManager.Factory.create()");
        this.callbackManager = manager;
        LoginManager loginManager = LoginManager.getInstance();
        CallbackManager callbackManager = this.callbackManager;
        if (callbackManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("callbackManager");
            throw null;
        }

        loginManager.registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManager callbackManager = this.callbackManager;
        // Without Facebook there is no callback manager, and no result is Facebook's.
        if (callbackManager == null) {
            return;
        }

        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void addListener(ResultListener<String> callback) {
        if (callback == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(callback, "callback");
            throw null;
        }
        this.callback = callback;
        LoginManager loginManager = LoginManager.getInstance();
        Activity activity = this.activity;
        if (activity == null) {
            // Calling addListener before attach throws here, because activity is still null.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Login starts as soon as a listener is added; its outcome returns through
        // onActivityResult and then FacebookLoginCallback.
        loginManager.logInWithReadPermissions(activity, Arrays.asList(new String[]{"email"}));
    }
}
