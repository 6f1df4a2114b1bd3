/*
 * Handles a newly obtained Firebase instance-ID token. It stores the token and clears the
 * registered flag so FirebaseTokenRegistrar will send it again. It then broadcasts
 * FCM_TOKEN_UPDATED locally and notifies the global TokenUpdateListeners listener.
 */
package app.gcm2;

import android.content.Context;

import app.preferences.AppPreference;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.push.token.listener.TokenUpdateListener;
import app.push.token.listener.TokenUpdateListeners;
import app.core.service.ServiceAction;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

public final class TokenSuccessListener<TResult> implements OnSuccessListener {
    public final Context context;

    @Override
    public void onSuccess(Object result) {
        // The result is cast to InstanceIdResult, so this listener should be attached only to an
        // instance-ID task.
        InstanceIdResult instanceIdResult = (InstanceIdResult) result;
        String token = instanceIdResult.getToken();
        new PersistentPreferences(this.context).putString(AppPreference.FIREBASE_TOKEN, token);
        // Set to false so the next registerToken call sends the new token to the server.
        new DefaultPreferences(this.context).putBoolean(PrefKey.FIREBASE_TOKEN_REGISTERED, false);
        android.support.v4.content.LocalBroadcastManager.getInstance(this.context).sendBroadcast(ServiceAction.FCM_TOKEN_UPDATED.createIntent());
        TokenUpdateListeners.listener.onTokenUpdated(this.context);
    }

    public TokenSuccessListener(Context context) {
        this.context = context;
    }
}
