package app.gcm2;

import android.content.Context;

import app.preferences.AppPreference;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.push.token.listener.TokenUpdateListener;
import app.push.token.listener.TokenUpdateListeners;
import app.core.service.ServiceAction;
import g.e.e.h.y0;

/**
 * Stores a freshly fetched token and clears the registered flag, so FirebaseTokenRegistrar sends
 * the new token to the server on its next call.
 */
public final class TokenSuccessListener<TResult> implements g.e.b.b.o.e {
    public final Context context;

    @Override
    public void onSuccess(Object result) {
        g.e.e.h.a instanceIdResult = (g.e.e.h.a) result;
        String token = ((y0) instanceIdResult).a();
        new PersistentPreferences(this.context).putString(AppPreference.FIREBASE_TOKEN, token);
        new DefaultPreferences(this.context).putBoolean(PrefKey.FIREBASE_TOKEN_REGISTERED, false);
        l.c.h.b.f.a(this.context).a(ServiceAction.FCM_TOKEN_UPDATED.createIntent());
        ((TokenUpdateListener) TokenUpdateListeners.listener).onTokenUpdated(this.context);
    }

    public TokenSuccessListener(Context context) {
        this.context = context;
    }
}
