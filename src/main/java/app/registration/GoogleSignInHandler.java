/*
 * Runs a Google sign-in that asks for the user's e-mail and reports the outcome to a single
 * listener. attach must run first, because it stores the activity and builds the sign-in client.
 * addListener then stores the callback and launches the sign-in intent with request code 7936. The
 * result comes back through onActivityResult, which only handles that code. An e-mail, or null
 * when none is found, goes to the callback's onSuccess. An ApiException is logged and then,
 * depending on its status code, clears the host's social-login flag, is ignored, or is passed on
 * as the integer code.
 */
package app.registration;

import com.google.android.gms.common.api.CommonStatusCodes;
import android.app.Activity;
import android.content.Intent;

import app.registration.navigation.RegistrationActivityHandler;
import app.registration.navigation.ResultListener;
import app.registration.navigation.ResultListenerRegistry;
import app.registration2.RegistrationPresenterBridge;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleSignInHandler implements ResultListenerRegistry<Integer>, RegistrationActivityHandler {
    /**
     * Built in attach. addListener throws if it is still unset.
     */
    public GoogleSignInClient googleSignInClient;
    /**
     * Set by addListener and read when the result arrives; each delivery casts it to
     * RegistrationPresenterBridge.
     */
    public ResultListener<Integer> callback;
    /**
     * Stored by attach and used both to build the client and to start the sign-in activity.
     */
    public Activity activity;
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(GoogleSignInHandler.class);
    @Override
    public void attach(Activity activity) {
        if (activity == null) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            throw null;
        }
        this.activity = activity;
        // Default sign-in options plus requestEmail, so the returned account can carry an e-mail
        // address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        Activity currentActivity = this.activity;
        if (currentActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        GoogleSignInClient client = GoogleSignIn.getClient(currentActivity, gso);
        Intrinsics.checkExpressionValueIsNotNull(client, "GoogleSignIn.getClient(activity, gso)");
        googleSignInClient = client;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the request code used in addListener are handled; all other codes are
        // ignored.
        if (requestCode == 7936) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult rethrows a failed sign-in as ApiException, which the catch block below
                // handles.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String email = account != null ? account.getEmail() : null;
                // When the account or its e-mail is missing, control falls through so that null is
                // delivered instead.
                if (email != null) {
                    ResultListener<Integer> callback = this.callback;
                    if (callback != null) {
                        Intrinsics.checkExpressionValueIsNotNull(email, "it");
                        ((RegistrationPresenterBridge) callback).onSuccess(email);
                        return;
                    }
                }
                // No account or no e-mail: the callback gets an empty result.
                ResultListener<Integer> callback = this.callback;
                // With no callback registered, the result is dropped.
                if (callback == null) return;

                ((RegistrationPresenterBridge) callback).onSuccess((Object) null);
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                int code = e.getStatusCode();
                // Three codes get a fixed text in the log; every other code falls back to
                // CommonStatusCodes.getStatusCodeString.
                LOG.error("signInResult:failed code= " + code + ' ' + (code == 12500 ? "A non-recoverable sign in failure occurred" : code == GoogleSignInStatusCodes.SIGN_IN_CANCELLED ? "Sign in action cancelled" : code == GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS ?  "Sign-in in progress" : CommonStatusCodes.getStatusCodeString(code)), e);
                switch (code) {
                    // A cancel only clears the host's socialLoginInProgress flag; no result is
                    // delivered.
                    case GoogleSignInStatusCodes.SIGN_IN_CANCELLED: {
                        ResultListener<Integer> listener = this.callback;
                        if (listener != null) {
                            ((RegistrationPresenterBridge) listener).host.socialLoginInProgress.set(false);
                        }
                        return;
                    }
                    // Another sign-in is already running, so this result is dropped without
                    // touching the listener.
                    case GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS:
                        return;
                    // Any other failure forwards the status code itself to onSuccess; for example,
                    // code 12500 arrives as the Integer 12500.
                    default: {
                        ResultListener<Integer> listener = this.callback;
                        if (listener != null)
                            ((RegistrationPresenterBridge) listener).onSuccess(code);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void addListener(ResultListener<Integer> callback) {
        if (callback == null) {
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            throw null;
        }
        this.callback = callback;
        // attach must have run first, or this throws for the uninitialized client.
        GoogleSignInClient client = this.googleSignInClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
            throw null;
        }
        Intent signInIntent = client.getSignInIntent();
        Intrinsics.checkExpressionValueIsNotNull(signInIntent, "googleSignInClient.signInIntent");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // The same request code lets onActivityResult pick out this result.
        activity.startActivityForResult(signInIntent, 7936);
    }
}
