/*
 * Enumerates the map option panel entries, pairing each with a drawable resource for its icon and
 * a string resource for its title. Day and night mode, and sound on and off, are separate
 * constants.
 */
package ui.mapoptionpanel;

import com.welrira.WelriRa.R;

public enum MapOptionPanelItem {

    PLACE_CATEGORIES(R.drawable.map_option_panel_place_categories, R.string.bottom_panel_place_categories),
    DAY_MODE(R.drawable.map_option_panel_day_mode, R.string.bottom_panel_day_mode),
    NIGHT_MODE(R.drawable.map_option_panel_night_mode, R.string.bottom_panel_night_mode),
    SOUND_ON(R.drawable.map_option_panel_sound_on, R.string.bottom_panel_sound_on),
    SOUND_OFF(R.drawable.map_option_panel_sound_off, R.string.bottom_panel_sound_off);

    public final int iconRes;
    public final int titleRes;

    MapOptionPanelItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
