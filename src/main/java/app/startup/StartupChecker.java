/*
 * Clears stale texture caches when the Android release differs from the one stored at the previous
 * launch. initialize reads the stored release and treats a missing value as a change. On a change
 * it stores the current release and then clears the caches. For example, a stored 9 with a current
 * 10 triggers the cleanup, while equal values do nothing.
 */
package app.startup;

import android.content.Context;
import android.os.Build;

import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.render.TextureCache;
import app.startup.config.ConfigurationComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StartupChecker implements ConfigurationComponent {

	public static final Logger logger = LoggerFactory.getLogger(StartupChecker.class);
	public static final String androidVersion = Build.VERSION.RELEASE;

	public final PersistentPreferences preferences;
	public final Context context;

	public StartupChecker(PersistentPreferences persistentPreferences, Context context) {
		this.preferences = persistentPreferences;
		this.context = context;
	}

	public void initialize() {
		logger.error("onServiceInitialize()");

		String previousAndroidVersion = preferences.getStringOrDefault(AppPreference.ANDROID_VERSION_ON_PREVIOUS_APP_LAUNCH);
		logger.error("hasAndroidVersionChanged() previousAndroidVersion: " + (previousAndroidVersion != null ? previousAndroidVersion : "null") + ", currentAndroidVersion: " + androidVersion);

		// Any difference between the two strings counts as a change.
		boolean hasAndroidVersionChanged = previousAndroidVersion == null || !previousAndroidVersion.equals(androidVersion);
		if (hasAndroidVersionChanged) {
			preferences.putString(AppPreference.ANDROID_VERSION_ON_PREVIOUS_APP_LAUNCH, androidVersion);

			logger.error("cleanTextureCaches()");
			TextureCache.clearStaleCaches(context);
		}
	}

}
