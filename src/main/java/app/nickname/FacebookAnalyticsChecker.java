/*
 * Reports whether Facebook analytics should run: only when the fb_appId string resource is
 * non-empty and the stored FACEBOOK_ANALYTICS_ENABLED preference is true.
 */
package app.nickname;

import android.content.Context;

import com.welrira.WelriRa.R;

import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;

public class FacebookAnalyticsChecker {
    public final Context context;

    public FacebookAnalyticsChecker(Context context) {
        this.context = context;
    }

    public final boolean hasFacebookAppId() {
        return this.context.getString(R.string.fb_appId).length() > 0;
    }

    public final boolean isFacebookAnalyticsEnabled() {
        // A new PersistentPreferences is built on each call, so the current stored value is read
        // every time.
        boolean enabled = new PersistentPreferences(this.context).getBoolean(AppPreference.FACEBOOK_ANALYTICS_ENABLED);
        return hasFacebookAppId() && enabled;
    }
}
