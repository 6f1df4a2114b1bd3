/*
 * Keeps a set of preferences, each flagged to read either persisted values or default values.
 * updateAllPreferences sets checkbox states and dependents' selectability from the flagged store,
 * then styles each entry. refreshDependencies restyles entries and takes selectability from the
 * dependency checkbox currently on screen.
 */
package app.ui.dialogs

import android.preference.CheckBoxPreference
import android.preference.Preference
import app.preferences.AppPreference
import app.preferences.DefaultPreferences
import app.preferences.PersistentPreferences
import app.preferences.PrefKey
import com.welrira.ui.activity.core.CommonPreferenceActivity
import java.util.LinkedHashMap

class PreferenceDependencyController(private val activity: CommonPreferenceActivity) : PreferenceWidgetStyler() {
    @JvmField
    val preferenceStates: MutableMap<Preference, Boolean> = LinkedHashMap()
    private val defaultChecker: DefaultPreferences = DefaultPreferences(activity)
    private val checker: PersistentPreferences = PersistentPreferences(activity)

    fun updateDependencyByKey(key: String) {
        val pref = activity.findPreference(key)
        if (pref != null) {
            // Preferences registered by key always read defaults, and a key with no preference is
            // ignored.
            putPreferenceState(pref, false)
        }
    }

    fun putPreferenceState(key: Preference?, value: Boolean) {
        // Putting the same preference again overwrites its flag.
        if (key != null) preferenceStates[key] = value
    }

    fun updateAllPreferences(styled: Boolean) {
        for (preference in preferenceStates.keys) {
            val `val` = preferenceStates[preference]
            if (preference is CheckBoxPreference) {
                val check: Boolean
                // A missing flag counts as false, so defaults are used.
                if ((`val` ?: false) == true) {
                    val key = AppPreference.findByName(activity, preference.key)
                    check = checker.getBoolean(key)
                } else {
                    val prop = PrefKey.findByName(activity, preference.key)
                    check = defaultChecker.getBoolean(prop)
                }
                preference.isChecked = check
            }
            val dependency = preference.dependency
            if (dependency != null) {
                // Selectability follows the dependency key's value from the same store chosen for
                // this preference.
                preference.isSelectable =
                    if ((`val` ?: false) == true) checker.getBoolean(
                        AppPreference.findByName(
                            activity,
                            dependency
                        )
                    ) else defaultChecker.getBoolean(PrefKey.findByName(activity, dependency))
            }
            applyWidgetLayout(preference, styled)
        }
    }

    fun refreshDependencies(styled: Boolean) {
        for (preference in preferenceStates.keys) {
            applyWidgetLayout(preference, styled)
            val dependency = preference.dependency
            if (dependency != null) {
                // Throws if the dependency is absent or is not a CheckBoxPreference.
                val checkPref = activity.findPreference(dependency) as CheckBoxPreference
                preference.isSelectable = checkPref.isChecked
            }
        }
    }
}
