/*
 * Map indicators that can be shown, each holding the preference key labelling it.
 */
package app.settings.trip;

import app.preferences.PrefKey;

public enum MapIndicator {
	COMPASS(PrefKey.MAP_SETTINGS_SHOW_ON_MAP_COMPASS),
	DIRECTION(PrefKey.MAP_SETTINGS_SHOW_ON_MAP_DIRECTION),
	;

	public PrefKey label;

	MapIndicator(PrefKey l) {
		this.label = l;
	}
}
