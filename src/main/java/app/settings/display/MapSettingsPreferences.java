/*
 * Binds the map display settings to stored values. initPreferences runs from the constructor and
 * again after each indicator choice. It registers the map checkboxes with a
 * PreferenceDependencyController, refreshes the warning menu summary, loads the compass and
 * direction checkboxes and links them as radio siblings. Clicks on those two reach
 * onPreferenceChange, which stores one indicator as the only true flag. Each shared preference
 * change refreshes the controller, and a menu style change also updates its summary and is
 * reported to analytics.
 */
package app.settings.display;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import com.welrira.ui.activity.core.CommonPreferenceActivity;
import com.welrira.ui.components.RadioButtonPreference;

import app.settings.trip.MapIndicator;
import app.analytics3.AnalyticsAction;
import app.analytics3.AnalyticsLabel;
import app.analytics3.AnalyticsScreen;
import app.analytics3.EventTracker;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.ui.dialogs.PreferenceDependencyController;

import java.util.ArrayList;
import java.util.List;

public class MapSettingsPreferences implements SharedPreferences.OnSharedPreferenceChangeListener,
        Preference.OnPreferenceChangeListener {

    public final PreferenceProvider provider;
    public final CommonPreferenceActivity activity;
    public final PreferenceDependencyController checkBoxHelper;


    public MapSettingsPreferences(Activity activity, PreferenceProvider provider) {
        // The cast requires a CommonPreferenceActivity; any other Activity fails here with a
        // ClassCastException.
        this.activity = (CommonPreferenceActivity) activity;
        this.provider = provider;
        checkBoxHelper = new PreferenceDependencyController(this.activity);
        initPreferences();
    }

    public final void initPreferences() {
        // Emptying the controller's states makes each call start from no registrations, including
        // the repeat call made by setWarningStyle.
        checkBoxHelper.preferenceStates.clear();

        // auto zoom
        Preference option = provider.findPreferenceByKey(PrefKey.AUTO_ZOOM.getResourceName(activity));
        // Nine map options are looked up by resource key and registered one by one, each with
        // false, so the final updateAllPreferences call covers them.
        checkBoxHelper.putPreferenceState(option, false);

        // my points
        option = provider.findPreferenceByKey(PrefKey.MAP_SHOW_MY_POINTS.getResourceName(activity));
        checkBoxHelper.putPreferenceState(option, false);

        // potwierdzanie fotoradarów
        option = provider.findPreferenceByKey(PrefKey.RADAR_CONFIRMATION_ENABLED.getResourceName(activity));
        checkBoxHelper.putPreferenceState(option, false);

        // budynki w trójwymiarze
        option = provider.findPreferenceByKey(PrefKey.VERBOSE_BUILDINGS.getResourceName(activity));
        checkBoxHelper.putPreferenceState(option, false);

        // obiekty/punkty POI za granicą
        option = provider.findPreferenceByKey(PrefKey.TRIP_SURROUNDINGS_ABROAD.getResourceName(activity));
        checkBoxHelper.putPreferenceState(option, false);

        // pokazuj natłok
        option = provider.findPreferenceByKey(PrefKey.SHOW_TRAFFIC.getResourceName(activity));
        checkBoxHelper.putPreferenceState(option, false);

        // tryb kontrastowy lub dzienny
        option = provider.findPreferenceByKey(PrefKey.USER_CONTRAST.getResourceName(activity));
        checkBoxHelper.putPreferenceState(option, false);

        // chowanie przycisków na mapie
        option = provider.findPreferenceByKey(PrefKey.PREF_AUTOHIDE_MAP_BUTTONS.getResourceName(activity));
        checkBoxHelper.putPreferenceState(option, false);

        // ograniczenie prędkości na mapie
        option = provider.findPreferenceByKey(PrefKey.PREF_SPEED_LIMITS_ON_MAP_ENABLED.getResourceName(activity));
        checkBoxHelper.putPreferenceState(option, false);

        updateWarningSummary();

        BasePreferences<PrefKey> preferences = new DefaultPreferences(activity);
        setCheckBoxState(PrefKey.MAP_SETTINGS_SHOW_ON_MAP_COMPASS, preferences.getBoolean(PrefKey.MAP_SETTINGS_SHOW_ON_MAP_COMPASS));
        setCheckBoxState(PrefKey.MAP_SETTINGS_SHOW_ON_MAP_DIRECTION, preferences.getBoolean(PrefKey.MAP_SETTINGS_SHOW_ON_MAP_DIRECTION));

        PrefKey[] settings = {PrefKey.MAP_SETTINGS_SHOW_ON_MAP_COMPASS, PrefKey.MAP_SETTINGS_SHOW_ON_MAP_DIRECTION};

        // Lista kontrolek tych ustawień
        List<RadioButtonPreference> settingPrefs = new ArrayList<>();

        // Only preferences that really are RadioButtonPreference instances join the sibling group;
        // any other type is left out.
        for (PrefKey setting : settings) {
            Preference p = provider.findPreferenceByKey(setting.getResourceName(activity));
            if (p instanceof RadioButtonPreference) {
                settingPrefs.add((RadioButtonPreference) p);
            }
        }

        // Each member gets every other member as a sibling, skipping itself; with the two entries
        // here, compass gets direction and direction gets compass.
        for (RadioButtonPreference preference1 : settingPrefs) {
            for (RadioButtonPreference preference2 : settingPrefs) {
                if (!preference1.equals(preference2))
                    preference1.addSibling(preference2);
            }
        }

        checkBoxHelper.updateAllPreferences(false);
    }

    public final void updateWarningSummary() {
        // The cast requires the menu style key to hold a ListPreference; getEntry gives the
        // visible label of the selected value, so the summary shows the chosen style rather than
        // its stored value.
        ListPreference p = (ListPreference) provider.findPreferenceByKey(PrefKey.PREF_MAP_SETTINGS_CB_WARNING_MENU_STYLE.getResourceName(activity));
        p.setSummary(p.getEntry());
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The key is mapped back to its PrefKey and compared by enum ordinal; the two listed
        // ordinals pick the compass or the direction indicator, and any other key changes nothing
        // here.
        int index = PrefKey.findByName(activity, preference.getKey()).ordinal();
        switch (index) {
            case 93:
                setWarningStyle(MapIndicator.COMPASS);
                break;
            case 94:
                setWarningStyle(MapIndicator.DIRECTION);
                break;
        }
        // Returning true lets the framework keep the new checked value as well.
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        checkBoxHelper.updateAllPreferences(false);

        String prefKeyString = PrefKey.PREF_MAP_SETTINGS_CB_WARNING_MENU_STYLE.getResourceName(activity);
        if (prefKeyString.equals(key)) {
            updateWarningSummary();
            // The stored list value has to parse as an integer; 0 is reported as the list style
            // and any other number, such as 1, as the grid style.
            int number = Integer.parseInt(((ListPreference) provider.findPreferenceByKey(PrefKey.PREF_MAP_SETTINGS_CB_WARNING_MENU_STYLE
                    .getResourceName(activity))).getValue());
            new EventTracker(activity.getApplication())
                    .trackScreen(AnalyticsScreen.CB_WARNING_MENU_STYLE)
                    .trackAction(AnalyticsAction.CB_WARNINGS_MENU_CHANGE)
                    .trackLabel(number == 0 ? AnalyticsLabel.CB_WARNINGS_MENU_LIST : AnalyticsLabel.CB_WARNINGS_MENU_GRID)
                    .dispatch();
        }
    }

    public final void setWarningStyle(MapIndicator style) {
        BasePreferences<PrefKey> preferences = new DefaultPreferences(activity);
        // One boolean is written per MapIndicator value, keyed by its label: true for the chosen
        // style and false for the rest, so choosing COMPASS stores true for COMPASS and false for
        // DIRECTION.
        for (MapIndicator indicator : MapIndicator.values()) {
            preferences.putBoolean(indicator.label, style == indicator);
        }
        // Rerunning the full setup after the write reloads the checkbox states and rebuilds the
        // controller's registrations.
        initPreferences();
    }

    public final void setCheckBoxState(PrefKey setting, boolean show) {
        String property = setting.getResourceName(activity);
        Preference p = provider.findPreferenceByKey(property);
        // Persistence is forced on and this object becomes the change listener, so user clicks
        // reach onPreferenceChange and from there setWarningStyle.
        p.setPersistent(true);
        p.setOnPreferenceChangeListener(this);
        CheckBoxPreference ps = (CheckBoxPreference) p;
        ps.setChecked(show);
        checkBoxHelper.putPreferenceState(ps, false);
    }
}
