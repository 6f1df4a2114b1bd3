/*
 * Callback receiving the new Android Configuration after a change.
 */
package app.startup.config;

import android.content.res.Configuration;

public interface ConfigurationListener {

	void onConfigurationChanged(Configuration newConfig);
}
