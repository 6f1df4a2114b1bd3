/*
 * Sends the stored Firebase token to the server once. It runs a NamedRequest through the job
 * executor only when a token is stored and the registered flag is false, and it sets that flag
 * after a successful result. TokenSuccessListener resets the flag to false whenever a new token
 * arrives, so each new token gets sent again.
 */
package app.gcm2;

import app.job.JobExecutor;
import app.job.JobResultAdapter;
import app.error.ResourceError;
import app.preferences.AppPreference;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.preferences.PrefKey;
import app.request.CancelableTask;
import app.gcm.NamedRequest;
import app.util.FormatUtils;

public class FirebaseTokenRegistrar {

    public void registerToken(final PersistentPreferences persistentPrefs, final DefaultPreferences prefs, final JobExecutor executor) {
        final String token = persistentPrefs.getStringOrDefault(AppPreference.FIREBASE_TOKEN);
        final boolean registered = prefs.getBoolean(PrefKey.FIREBASE_TOKEN_REGISTERED);

        // An empty token, or one already registered, means there is nothing to send. On error the
        // flag stays false, so a later call tries again.
        if(!FormatUtils.isEmpty(token) && !registered) {
            executor.execute(new JobResultAdapter() {

                @Override
                public void handleResult(CancelableTask request, Object response) {
                    prefs.putBoolean(PrefKey.FIREBASE_TOKEN_REGISTERED, true);
                }

                @Override
                public void handleError(CancelableTask request, ResourceError error) {
                    // Do nothing
                }
            }, new NamedRequest(token, 2));
        }
    }
}
