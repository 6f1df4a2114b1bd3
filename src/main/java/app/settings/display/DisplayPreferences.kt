/*
 * Binds the Display settings screen to the stored settings. The constructor copies the brightness
 * switches into their checkboxes, turns checkbox taps into backlight intents and slider moves into
 * a live window brightness preview, builds the floating icon mode list from ViewMode, and
 * registers six preferences with a PreferenceDependencyController. After that, two paths keep
 * things in sync. onChanged from the settings object routes each key to applySetting, which pushes
 * stored values back into the widgets. onSharedPreferenceChanged reacts to edits on the screen by
 * refreshing the controller and, for the icon mode, storing whether the floating icon is drawn.
 */
package app.settings.display

import ui.floatingicon.FloatingIcons
import android.app.Activity
import android.content.SharedPreferences
import android.preference.CheckBoxPreference
import android.preference.ListPreference
import android.preference.Preference.OnPreferenceChangeListener
import android.view.WindowManager
import app.backlight.BacklightManagerBase
import app.backlight.LightAction
import g.a.lf.bluetooth.ViewMode
import app.preferences.BasePreferences
import app.preferences.DefaultPreferences
import app.preferences.PrefKey
import app.ui.dialogs.PreferenceDependencyController
import com.welrira.WelriRa.R
import com.welrira.settings.NEListPreference
import com.welrira.ui.activity.core.CommonPreferenceActivity
import com.welrira.ui.components.SeekBarPreference
import kotlin.math.roundToInt

/**
 * [CommonPreferenceActivity] "Display" tab logic class.
 */
open class DisplayPreferences(
        activity: Activity,
        val prefs: PreferenceFinder,
        val settings: DefaultPreferences
): BasePreferences.ChangeListener<DefaultPreferences, PrefKey>,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Cast at construction, so passing any other Activity throws ClassCastException; the window
     * and scheduleResumeCheck are reached through this field.
     */
    val activity: CommonPreferenceActivity = activity as CommonPreferenceActivity
    val summaryHelper: PreferenceDependencyController

    init {
        (prefs.findPreferenceByKey(PrefKey.BACKLIGHT_BRIGHTNESS_TYPE.getResourceName(this.activity)) as CheckBoxPreference).isChecked =
                settings.getBoolean(PrefKey.BACKLIGHT_BRIGHTNESS_TYPE)
        (prefs.findPreferenceByKey(PrefKey.BACKLIGHT_BRIGHTNESS_SMART.getResourceName(this.activity)) as CheckBoxPreference).isChecked =
                settings.getBoolean(PrefKey.BACKLIGHT_BRIGHTNESS_SMART)
        // A change listener that returns false rejects the edit, so ticking manual brightness only
        // sends the intent and leaves the box unchanged; applySetting ticks it later once settings
        // reports BACKLIGHT_BRIGHTNESS_TYPE changed. Unticking is accepted at once after the auto
        // intent is sent.
        prefs.findPreferenceByKey(PrefKey.BACKLIGHT_BRIGHTNESS_TYPE.getResourceName(this.activity))
                .onPreferenceChangeListener =
                OnPreferenceChangeListener { _, newValue: Any ->
                    if (newValue as Boolean) {
                        BacklightManagerBase.sendIntent(this.activity, LightAction.MANUAL_BRIGHTNESS.toIntent())
                        return@OnPreferenceChangeListener false
                    }
                    BacklightManagerBase.sendIntent(this.activity, LightAction.AUTO_BRIGHTNESS.toIntent())
                    true
                }
        // The same pattern, inverted: turning smart brightness on sends the intent and rejects the
        // edit, while turning it off is accepted without sending anything.
        prefs.findPreferenceByKey(PrefKey.BACKLIGHT_BRIGHTNESS_SMART.getResourceName(this.activity))
                .onPreferenceChangeListener =
                OnPreferenceChangeListener { _, newValue: Any ->
                    val useSmartBrightness: Boolean = newValue as Boolean
                    if (useSmartBrightness) {
                        BacklightManagerBase.sendIntent(this.activity, LightAction.SMART_BRIGHTNESS.toIntent())
                    }
                    !useSmartBrightness
                }
        (prefs.findPreferenceByKey(PrefKey.BACKLIGHT_BRIGHTNESS_DAY.getResourceName(this.activity)) as SeekBarPreference)
                .setValueChangeListener { setScreenBrightness(it.roundToInt()) }
        (prefs.findPreferenceByKey(PrefKey.BACKLIGHT_BRIGHTNESS_NIGHT.getResourceName(this.activity)) as SeekBarPreference)
                .setValueChangeListener { setScreenBrightness(it.roundToInt()) }
        val ipfPreference = prefs.findPreferenceByKey(PrefKey.FLOATING_ICON_MODE.getResourceName(this.activity)) as NEListPreference

        // Each view mode takes its label from the string resource whose name contains the mode's name.
        val ctx = this.activity
        // Labels are looked up by reflection over the generated string resource fields, so the
        // prefix below must match the resource names exactly.
        val stringsType: Class<*> = R.string::class.java
        val entryStringFields = stringsType.fields.filter { it.name.startsWith("settings_floating_icon_modes_") }
        // For each mode, the first prefixed field whose name contains the lowercase mode name
        // supplies the label, e.g. MINIMISED uses a field containing "minimised". A mode with no
        // such field throws IllegalStateException as soon as the screen is built.
        val entriesFromBase = ViewMode.values().map { reDiTem ->
            val field = entryStringFields.firstOrNull { it.name.contains(reDiTem.name.toLowerCase()) }
            if (field == null)
                throw IllegalStateException("No suitable entry name found for $reDiTem. "+
                        "Please create string entry settings_floating_icon_modes_${reDiTem.name.toLowerCase()}")
            ctx.getString(field.getInt(null)) to reDiTem.value
        }
        // The off entry gets a value one above the largest mode value, e.g. modes 0, 1 and 2 give
        // off = 3, or 0 when ViewMode is empty. It is appended last, and applySetting relies on
        // that when it picks the final entry value.
        val actual = entriesFromBase + (ctx.getString(R.string.settings_floating_icon_modes_off) to (ViewMode.values().maxBy { it.value }?.value ?: -1) + 1)
        // associateBy keeps insertion order, so the list shows modes in enum order followed by
        // off; two equal labels would merge into one entry holding the later value.
        val entries = actual.associateBy { it.first }.mapValues { it.value.second }
        ipfPreference.entries = entries.keys.toTypedArray<CharSequence>()
        ipfPreference.entryValues = entries.values.map { it.toString() }.toTypedArray<CharSequence>()
        ipfPreference.setDefaultValue(ViewMode.MINIMISED.value)
        // Shows the label of the currently stored value.
        ipfPreference.summary = ipfPreference.entry
        // Reverses the map so each summary is found by its numeric value.
        ipfPreference.setEntrySummaries(entries.map { it.value to it.key }.toMap())

        // Every brightness and day/night preference is registered with state false, then all are
        // updated once before any change arrives.
        summaryHelper = PreferenceDependencyController(this.activity)
        summaryHelper.putPreferenceState(prefs.findPreferenceByKey(PrefKey.BACKLIGHT_BRIGHTNESS_TYPE.getResourceName(this.activity)), false)
        summaryHelper.putPreferenceState(prefs.findPreferenceByKey(PrefKey.BACKLIGHT_BRIGHTNESS_DAY.getResourceName(this.activity)), false)
        summaryHelper.putPreferenceState(prefs.findPreferenceByKey(PrefKey.BACKLIGHT_BRIGHTNESS_NIGHT.getResourceName(this.activity)), false)
        summaryHelper.putPreferenceState(prefs.findPreferenceByKey(PrefKey.BACKLIGHT_BRIGHTNESS_SMART.getResourceName(this.activity)), false)
        summaryHelper.putPreferenceState(prefs.findPreferenceByKey(PrefKey.BACKLIGHT_BRIGHTNESS_CHARGER.getResourceName(this.activity)), false)
        summaryHelper.putPreferenceState(prefs.findPreferenceByKey(PrefKey.DAY_NIGHT_SWITCHING.getResourceName(this.activity)), false)
        summaryHelper.updateAllPreferences(false)
    }

    override fun onChanged(source: DefaultPreferences, key: PrefKey) {
        applySetting(key)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Runs on every shared preference change, whatever the key.
        summaryHelper.updateAllPreferences(false)
        if(PrefKey.FLOATING_ICON_MODE.getResourceName(activity) == key) {
            // The stored list value is the numeric string from entryValues, so toInt succeeds;
            // FloatingIcons.isShown decides from it whether the icon is drawn, and the result is
            // mirrored into DISPLAY_FLOATING_ICON.
            val isDrawFloatingIcon = FloatingIcons.isShown(
                (prefs.findPreferenceByKey(
                    PrefKey.FLOATING_ICON_MODE.getResourceName(activity)
                ) as ListPreference).value.toInt()
            )
            settings.putBoolean(PrefKey.DISPLAY_FLOATING_ICON, isDrawFloatingIcon)
            if(isDrawFloatingIcon)
                activity.scheduleResumeCheck()
        }
    }

    fun setScreenBrightness(brightness: Int) {
        val window = activity.getWindow()
        val params = window.attributes
        // A slider value of 0 hands brightness back to the system; any other value is a percentage
        // scaled to the 0..1 range the window expects, e.g. 45 becomes 0.45. Only this activity's
        // window is affected.
        params.screenBrightness = (if (brightness == 0)
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        else brightness / 100f)
        window.attributes = params
    }

    open fun applySetting(key: PrefKey) {
        val activity = this.activity
        when (key) {
            PrefKey.BACKLIGHT_BRIGHTNESS_SMART -> {
                (prefs.findPreferenceByKey(PrefKey.BACKLIGHT_BRIGHTNESS_SMART.getResourceName(activity)) as CheckBoxPreference).isChecked =
                        settings.getBoolean(PrefKey.BACKLIGHT_BRIGHTNESS_SMART)
            }
            PrefKey.BACKLIGHT_BRIGHTNESS_TYPE -> {
                (prefs.findPreferenceByKey(PrefKey.BACKLIGHT_BRIGHTNESS_TYPE.getResourceName(activity)) as CheckBoxPreference).isChecked =
                        settings.getBoolean(PrefKey.BACKLIGHT_BRIGHTNESS_TYPE)
            }
            PrefKey.DISPLAY_FLOATING_ICON -> {
                // When the floating icon is switched off, the mode list is forced to its last
                // entry (the off value added in the constructor), and its summary is refreshed to
                // match.
                if(settings.getBoolean(key).not()) {
                    FloatingIcons.disable(settings)
                    val ipfPreference = prefs.findPreferenceByKey(PrefKey.FLOATING_ICON_MODE.getResourceName(activity)) as NEListPreference
                    ipfPreference.value = ipfPreference.entryValues[ipfPreference.entryValues.size - 1].toString()
                    ipfPreference.summary = ipfPreference.entry
                }

            }
            else -> {
            }
        }
    }
}
