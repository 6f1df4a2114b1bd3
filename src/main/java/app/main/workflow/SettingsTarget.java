package app.main.workflow;

import com.welrira.ui.activity.menus.settings.preference.fragment.AutostartDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.DisplaySettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.InternetConnectionDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.MapSettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.ResetSettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.RouteSettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.SoundSettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.fragment.ToolsSettingsDetailsFragment;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyAutostartSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyDisplaySettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyInternetConnectionSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyMapSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyResetSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyRouteSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacySoundSettingsPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.LegacyToolsSettingsPreferenceActivity;

/**
 * A settings page that can be opened directly: the fragment a tablet shows, the activity a phone
 * opens and the list extras ("warning.types.param", "param.route_types") the page reads.
 */
public enum SettingsTarget {
    INTERNET(InternetConnectionDetailsFragment.class, LegacyInternetConnectionSettingsPreferenceActivity.class),
    SOUND(SoundSettingsDetailsFragment.class, LegacySoundSettingsPreferenceActivity.class, "warning.types.param"),
    DISPLAY(DisplaySettingsDetailsFragment.class, LegacyDisplaySettingsPreferenceActivity.class),
    MAP(MapSettingsDetailsFragment.class, LegacyMapSettingsPreferenceActivity.class),
    ROUTE(RouteSettingsDetailsFragment.class, LegacyRouteSettingsPreferenceActivity.class, "param.route_types"),
    TOOLS(ToolsSettingsDetailsFragment.class, LegacyToolsSettingsPreferenceActivity.class),
    RESET(ResetSettingsDetailsFragment.class, LegacyResetSettingsPreferenceActivity.class),
    AUTOSTART(AutostartDetailsFragment.class, LegacyAutostartSettingsPreferenceActivity.class);

    public final Class<?> fragmentClass;
    public final Class<?> activityClass;
    public final String[] parameters;

    SettingsTarget(Class<?> fragmentClass, Class<?> activityClass, String... parameters) {
        this.fragmentClass = fragmentClass;
        this.activityClass = activityClass;
        this.parameters = parameters;
    }

    /**
     * Whether the page needs the list extra of this name.
     */
    public boolean hasParameter(String name) {
        for (String parameter : parameters) {
            if (parameter.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
