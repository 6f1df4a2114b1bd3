/*
 * Pairs each settings section with the resource id of its preference entry and the legacy
 * preference activity class for it. Each constant carries both values as public final fields.
 */
package app.ui.settings.autostart;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyAutostartSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyDisplaySettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyFuellSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyInternetConnectionSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyMapSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyResetSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyRouteSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacySoundSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyToolsSettingsPreferenceActivity;

/**
 * Declaration order sets ordinal() and the order of values(), so reordering constants changes
 * both.
 */
public enum SettingsPage {
    INTERNET(R.id.pref_internet, LegacyInternetConnectionSettingsPreferenceActivity.class),
    SOUND(R.id.pref_sounds, LegacySoundSettingsPreferenceActivity.class),
    DISPLAY(R.id.pref_display, LegacyDisplaySettingsPreferenceActivity.class),
    MAP(R.id.pref_map, LegacyMapSettingsPreferenceActivity.class),
    ROUTE(R.id.pref_route, LegacyRouteSettingsPreferenceActivity.class),
    TOOLS(R.id.pref_tools, LegacyToolsSettingsPreferenceActivity.class),
    RESET(R.id.pref_reset, LegacyResetSettingsPreferenceActivity.class),
    AUTOSTART(R.id.pref_autostart, LegacyAutostartSettingsPreferenceActivity.class),
    /**
     * The activity class name is used as spelled.
     */
    FUEL(R.id.pref_fuel, LegacyFuellSettingsPreferenceActivity.class),
    /**
     * This semicolon is required because fields and a constructor follow the constants.
     */
    ;

    /**
     * An R.id resource id, not a string or layout id.
     */
    public final int prefId;
    public final Class<?> activityClass;

    /**
     * Enum constructors are implicitly private, so only the constants above create instances.
     */
    SettingsPage(int prefId, Class<?> activityClass) {
        this.prefId = prefId;
        this.activityClass = activityClass;
    }
}
