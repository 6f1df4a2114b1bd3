/*
 * Modes for suggesting alternative trips, each with a numeric value.
 */
package app.settings.trip;

import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;

public enum TripAlternativesMode {
	ALWAYS(2, PrefKey.SETTINGS_TRIP_SUGGEST_ALTERNATIVES_ALWAYS),
	NEVER(0, PrefKey.SETTINGS_TRIP_SUGGEST_ALTERNATIVES_NEVER);

	public int value;

	TripAlternativesMode(int value, PrefKey prefKey) {
		this.value = value;
	}

	public static TripAlternativesMode fromSettings(DefaultPreferences settings) {
		// Only the NEVER preference is read: if it is true the mode is NEVER, and any other
		// setting gives ALWAYS.
		if(settings.getBoolean(PrefKey.SETTINGS_TRIP_SUGGEST_ALTERNATIVES_NEVER))
			return NEVER;
		else
			return ALWAYS;
	}
}
