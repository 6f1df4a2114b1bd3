package app.push.token.listener;

import android.content.Context;

/**
 * The listener TokenSuccessListener tells of each new push token. The app's core service sends the
 * token to the server (FirebaseTokenRegistrar), so by default nothing more happens.
 */
public final class TokenUpdateListeners {
    public static TokenUpdateListener listener = new TokenUpdateListener() {
        @Override
        public void onTokenUpdated(Context context) {
        }
    };
}
