/*
 * Builds one checkbox per group of warning types on a preference screen and copies any change to
 * one type onto the other types of its group. Each checkbox is keyed by the group's first type id,
 * so the stored boolean for that id is what the user toggles. After adding the checkboxes, the
 * controller registers itself on the default shared preferences. Each later change refreshes the
 * dependency controller and, for warning keys, writes the new value to the sibling ids. Groups
 * arrive as parcelable helpers, either in an intent extra or directly from a fragment.
 */
package com.welrira.ui.activity.menus.settings.preference.models;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.ui.dialogs.PreferenceDependencyController;
import app.preferences.DefaultPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a checkbox preference for each group of warning types and keeps
 * all types of a group set to the same value.
 */
public class SoundWarningsSettingsController implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Each entry becomes one checkbox, and its typeIds list needs at least one id, since the first
     * one forms the checkbox key.
     */
    public ArrayList<WarningTypeHelper> warningTypes;

    public final CommonPreferenceActivity activity;
    public final PreferenceScreen preferenceScreen;
    public final PreferenceDependencyController manager;

    public SoundWarningsSettingsController(final CommonPreferenceActivity activity, Intent extras) {
		this.activity = activity;
		// The intent must carry the group list under EXTRA_WARNINGS_LABELS; the checkboxes go to
		// the activity's own preference screen.
		warningTypes = extras.getParcelableArrayListExtra(WarningTypeHelper.EXTRA_WARNINGS_LABELS);
        preferenceScreen = activity.getPreferenceScreen();
        manager = new PreferenceDependencyController(this.activity);
        setupPreferences();
    }

    /**
     * For a fragment shown in the settings hub: the checkboxes go to the fragment's own screen.
     */
    public SoundWarningsSettingsController(final CommonPreferenceActivity activity, PreferenceScreen preferenceScreen, ArrayList<WarningTypeHelper> warningTypes) {
        this.activity = activity;
        this.warningTypes = warningTypes;
        this.preferenceScreen = preferenceScreen;
        manager = new PreferenceDependencyController(this.activity);
        setupPreferences();
    }

    public final void setupPreferences() {
        for (WarningTypeHelper warningType : this.warningTypes) {
            CheckBoxPreference p = new CheckBoxPreference(this.activity);

            // Only the first id of the group keys the checkbox, and an empty typeIds list throws
            // here; for typeIds [4, 7] the key is warning.types.settings.4.
            int warningTypeId = warningType.typeIds.get(0);

            p.setTitle(warningType.title);

            DefaultPreferences defaultPreferences = new DefaultPreferences(this.activity);
            // The stored value for that key, or the boolean resource default when it is unset,
            // sets the initial check state.
            boolean live = defaultPreferences.getBooleanForResource("warning.types.settings." + warningTypeId, R.bool.pref_warning_settings);
            p.setChecked(live);

            p.setKey("warning.types.settings." + warningTypeId);
            p.setLayoutResource(R.layout.preference);

            this.preferenceScreen.addPreference(p);
            // Each checkbox is registered with the dependency controller, and a single refresh
            // after the loop covers all of them.
            this.manager.putPreferenceState(p, false);
        }

        this.manager.refreshDependencies(false);

        // From here on, onSharedPreferenceChanged runs for changes to any key in the default
        // preferences, not just warning keys.
        PreferenceManager.getDefaultSharedPreferences(this.activity).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The refresh comes before the key filter, so changes to other preferences still update
        // dependent preferences.
        this.manager.refreshDependencies(false);

        if(!key.startsWith("warning.types.settings."))
            return;

        // Stripping the prefix recovers the id: warning.types.settings.4 gives 4, and a suffix
        // that is not an integer throws NumberFormatException.
        int warningTypeId = Integer.parseInt(key.replace("warning.types.settings.", ""));

        DefaultPreferences defaultPreferences = new DefaultPreferences(this.activity);
        boolean live = defaultPreferences.getBooleanForResource("warning.types.settings." + warningTypeId, R.bool.pref_warning_settings);

        // copy the new value to the other types of the same group
        for (WarningTypeHelper warningType : this.warningTypes) {
            // Every group that contains the id is updated, so an id listed in two groups spreads
            // to both.
            if(warningType.typeIds.contains(warningTypeId)) {
                for(int typeId : warningType.typeIds) {
                    if(typeId == warningTypeId)
                        continue;

                    // Example: with a group [4, 7], unchecking key 4 writes false to key 7. When
                    // that write changes the stored value, the listener runs again for key 7 and
                    // finds key 4 already matching.
                    defaultPreferences.prefs.edit().putBoolean("warning.types.settings." + typeId, live).commit();
                }
            }
        }
    }

    /**
     * One group as it travels between components: a display title and the warning type ids that
     * share one checkbox.
     */
    public static class WarningTypeHelper implements Parcelable {
        public static final String EXTRA_WARNINGS_LABELS = "extra.warning.labels";
        public List<Integer> typeIds = new ArrayList<Integer>();
        public String title;

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            // The count goes first because the reading constructor sizes its buffer from it, and
            // readIntArray requires an array of exactly the written length.
            out.writeInt(typeIds.size());
            int[] b = new int[typeIds.size()];
            for(int i = 0; i < b.length; i++) {
                b[i] = typeIds.get(i);
            }
            out.writeIntArray(b);
            out.writeString(title);
        }

        public static final Parcelable.Creator<WarningTypeHelper> CREATOR
                = new Parcelable.Creator<WarningTypeHelper>() {
            public WarningTypeHelper createFromParcel(Parcel in) {
                return new WarningTypeHelper(in);
            }

            public WarningTypeHelper[] newArray(int size) {
                return new WarningTypeHelper[size];
            }
        };

        /**
         * Fields are read in the order writeToParcel wrote them: count, ids, title.
         */
        public WarningTypeHelper(Parcel in) {
            int[] b = new int[in.readInt()];
            in.readIntArray(b);
            typeIds = new ArrayList<Integer>();
            for(int id : b) {
                typeIds.add(id);
            }
            title = in.readString();
        }

        public WarningTypeHelper() {}
    }
}
