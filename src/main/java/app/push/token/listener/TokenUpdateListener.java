package app.push.token.listener;

import android.content.Context;

/**
 * Told when a new push token has been stored.
 */
public interface TokenUpdateListener {
    void onTokenUpdated(Context context);
}
