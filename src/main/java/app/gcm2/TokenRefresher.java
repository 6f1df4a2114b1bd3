package app.gcm2;

import android.content.Context;

import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.util.FormatUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import org.slf4j.Logger;

/**
 * Asks Firebase for the push token. TokenSuccessListener stores it and marks it unregistered, and
 * the core service, told of it, has FirebaseTokenRegistrar send it; a failure is only logged.
 */
public final class TokenRefresher {

    /**
     * Without force, the token is fetched only while none is stored.
     */
    public static void refresh(Context context, Logger logger, boolean force) {
        if (!force && !FormatUtils.isEmpty(new PersistentPreferences(context).getStringOrDefault(AppPreference.FIREBASE_TOKEN))) {
            return;
        }
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new TokenSuccessListener(context))
                .addOnFailureListener(new TokenFailureListener(logger));
    }
}
