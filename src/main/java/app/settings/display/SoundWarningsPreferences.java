/*
 * Runs the sound settings page. It builds a distance label and an on/off flag for each entry of
 * R.array.warning_freq_order, groups warning types for the details screen, wires intents to the
 * frequency, warnings and PZU voice warning screens, and keeps list-preference summaries current.
 * The shared state is disabledFlags: applyDisabledPreset rewrites the stored disabled set and
 * recomputes the flags, copyFrequencyOptions hands them out with their labels, and
 * sendUpdateSoundSettings broadcasts them to the service. onSharedPreferenceChanged first
 * refreshes the dependency controller and then the summary tied to the changed key. The
 * SettingsHost supplies preference lookup, XML inflation and whether sound settings are enabled.
 */
package app.settings.display;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.PzuVoiceWarningActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.SoundCommunicatesActivity;
import com.welrira.ui.activity.menus.settings.preference.legacy.WarningsSoundsSetingsDetailsActivity;
import com.welrira.ui.activity.menus.settings.preference.models.SoundWarningsSettingsController;
import com.welrira.utils.DataChunkParcelable;

import app.util.ImmutableArrayCollection;
import app.util.IntArraySet;
import app.model2.AlertType;
import app.model2.AlertTypeList;
import app.core.service.VoiceSampleManager;
import app.core.service.VoiceWarningType;
import app.core.service.ServiceAction;
import app.preferences.PersistentPreferences;
import app.preferences.DefaultPreferences;
import app.preferences.AppPreference;
import app.preferences.PrefKey;
import app.ui.dialogs.PreferenceDependencyController;

import java.util.ArrayList;
import java.util.HashMap;

public class SoundWarningsPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final Resources resources;
    private final DefaultPreferences prefsStore;
    private final PersistentPreferences warningsFeatures;
    /**
     * Holds one label per warning_freq_order entry, at the same index as disabledFlags.
     */
    private final String[] frequencyLabels;

    private final SettingsHost host;
    public final Context context;
    private final CommonPreferenceActivity activity;

    private final PreferenceDependencyController summaryUpdater;
    private ArrayList<SoundWarningsSettingsController.WarningTypeHelper> warningTypes;
    /**
     * At index i this is true when order[i] is absent from the stored WARNING_FREQ_DISABLED set.
     */
    private boolean[] disabledFlags;

    public SoundWarningsPreferences(Context context, Bundle args, SettingsHost host) {
        resources = context.getResources();
        warningsFeatures = new PersistentPreferences(context);
        prefsStore = new DefaultPreferences(context);

        // Both this array and frequencyLabels are sized from R.array.warning_freq_order, which
        // keeps their indexes aligned.
        disabledFlags = computeDisabledFlags(prefsStore, resources);

        final int[] warningFreqOrder = resources.getIntArray(R.array.warning_freq_order);
        final String settingsMetersUnit = context.getString(R.string.metres_short);
        final String settingsKmsUnit = context.getString(R.string.kilometres_short);

        this.frequencyLabels = new String[warningFreqOrder.length];

        // Distances above one kilometre are rounded to the nearest kilometre.
        for (int i = 0; i < frequencyLabels.length; ++i) {
            // Examples: 500 gives "500 m", and 1000 still gives "1000 m" because of the <= test;
            // 1500 gives (1500+500)/1000 = 2 km, and 2400 gives 2900/1000 = 2 km.
            frequencyLabels[i] = (warningFreqOrder[i] <= 1000)
                    ? (warningFreqOrder[i] + " " + settingsMetersUnit)
                    : (warningFreqOrder[i] + 500) / 1000 + " " + settingsKmsUnit;
        }

        this.context = context;
        this.host = host;
        // The passed context must be a CommonPreferenceActivity, or this cast throws
        // ClassCastException.
        this.activity = (CommonPreferenceActivity) context;

        warningTypes = groupWarningTypes(args);

        boolean settingsEnabled = host.isSoundSettingsEnabled();

        Preference warningsPref = host.findPreferenceByKey(context.getString(R.string.key_warning_settings));
        if (warningsPref != null) {
            if (warningTypes != null) {
                warningsPref.setIntent(new Intent(activity,
                        WarningsSoundsSetingsDetailsActivity.class).putExtra(
                        "extra.warning.labels", warningTypes));
            } else {
                warningsPref.setEnabled(false);
            }
        }

        Intent frequencyIntent = new Intent(this.context, SoundCommunicatesActivity.class);
        // The frequency screen receives a copy of this activity's extras; the
        // ":android:show_fragment" entry, which PreferenceActivity reads to choose a fragment, is
        // removed from the copy.
        frequencyIntent.putExtras(this.activity.getIntent().getExtras());
        frequencyIntent.removeExtra(":android:show_fragment");

        Preference frequencyPref = host.findPreferenceByKey("freq_header");
        if (frequencyPref != null) {
            frequencyPref.setIntent(frequencyIntent);
        }

        updateFrequencyOptionSummary();
        // The auto-volume pass sets whether the threshold is enabled and then rewrites the
        // threshold summary, so the disabled case ends with no summary.
        updateAutoVolumeSummary();
        updateThresholdSummary();
        this.updateFrequencySummary();

        // The PZU button is added only when the host allows sound settings and the persistent
        // feature flag is set, and it is inflated only if its key is not already present.
        if (settingsEnabled && warningsFeatures.getBoolean(AppPreference.PZU_VOICE_WARNING_PREFERENCE_ENABLED)) {
            if (host.findPreferenceByKey(this.context.getString(R.string.key_pzu_voice_warning)) == null) {
                host.addPreferencesFromResource(R.xml.pref_sound_pzu_voice_warning_button);
            }
            boolean pzuVoiceWarningAlertEnabled = prefsStore.getBoolean(PrefKey.PZU_VOICE_WARNING_ENABLED);
            boolean pzuVoicecRecording = VoiceSampleManager.getRecordingFile(VoiceWarningType.PZU_SCHOOL, activity).exists();

            Preference pzuVoiceWarning = host.findPreferenceByKey(context.getString(R.string.key_pzu_voice_warning));
            if (pzuVoiceWarning != null) {
                pzuVoiceWarning.setOrder(2);
                // Trace: when the alert is disabled the summary is always "off"; when it is
                // enabled it reads "custom" if a PZU_SCHOOL recording file exists and "default"
                // otherwise.
                pzuVoiceWarning.setSummary(
                        pzuVoicecRecording ?
                                !pzuVoiceWarningAlertEnabled ? R.string.settings_pzu_voice_warning_state_off :
                                        R.string.settings_pzu_voice_warning_state_custom :
                                !pzuVoiceWarningAlertEnabled ? R.string.settings_pzu_voice_warning_state_off :
                                        R.string.settings_pzu_voice_warning_state_default
                );
                pzuVoiceWarning.setIntent(new Intent(activity, PzuVoiceWarningActivity.class));
            }
        }

        summaryUpdater = new PreferenceDependencyController(this.activity);
        // Each listed preference is registered before the final updateAllPreferences call; missing
        // ones are passed as null lookups.
        summaryUpdater.putPreferenceState(this.host.findPreferenceByKey(PrefKey.FREQUENT_SOUND_OPTION_FROM_8_2
                .getResourceName(context)), false);
        summaryUpdater.putPreferenceState(this.host.findPreferenceByKey(PrefKey.DAY_NIGHT_SWITCHING
                .getResourceName(context)), false);
        summaryUpdater.putPreferenceState(this.host.findPreferenceByKey(PrefKey.SOUND_ADD_TURN_SOUND
                .getResourceName(context)), false);
        summaryUpdater.putPreferenceState(this.host.findPreferenceByKey(PrefKey.SOUND_AUTO_VOLUME
                .getResourceName(context)), false);
        summaryUpdater.putPreferenceState(this.host.findPreferenceByKey(PrefKey.SOUND_AUTO_VOLUME_THRESHOLD
                .getResourceName(context)), false);
        summaryUpdater.putPreferenceState(this.host.findPreferenceByKey(PrefKey.MANOUVRE_SOUNDS_ENABLED
                .getResourceName(context)), false);
        summaryUpdater.putPreferenceState(this.host.findPreferenceByKey(PrefKey.WARNING_SOUNDS_ENABLED
                .getResourceName(context)), false);

        summaryUpdater.updateAllPreferences(false);
    }

    /**
     * The bundle's warning types that have a voice, one helper per name; null when the bundle
     * holds no types.
     */
    public static ArrayList<SoundWarningsSettingsController.WarningTypeHelper> groupWarningTypes(Bundle args) {
        // Types without a voice id are skipped, and types that share a name are merged: (A,1),
        // (A,4) and (B,2) give helpers A with ids [1,4] and B with [2]. Output order follows
        // HashMap iteration, not input order, and a bundle whose types all lack voice ids yields
        // an empty list rather than null.
        ArrayList<SoundWarningsSettingsController.WarningTypeHelper> warningTypes = null;
        final ImmutableArrayCollection<AlertType> types =
                AlertTypeList.fromWire(DataChunkParcelable.fromBundle(args, "warning.types.param"));
        // When the bundle has no types, warningTypes stays null and the sound page disables its
        // warnings preference.
        if (types != null) {
            warningTypes = new ArrayList<>();
            HashMap<String, SoundWarningsSettingsController.WarningTypeHelper> helpersHashMap = new HashMap<>();
            for (AlertType type : types) {
                if (type.getVoiceId() == null)
                    continue;
                String warningName = type.name;
                int warningTypeId = type.typeId;
                SoundWarningsSettingsController.WarningTypeHelper helper;
                if (helpersHashMap.containsKey(warningName)) {
                    helper = helpersHashMap.get(warningName);
                } else {
                    helper = new SoundWarningsSettingsController.WarningTypeHelper();
                    helper.title = warningName;
                    helpersHashMap.put(warningName, helper);
                }
                //noinspection ConstantConditions
                helper.typeIds.add(warningTypeId);
            }
            for (String key : helpersHashMap.keySet()) {
                warningTypes.add(helpersHashMap.get(key));
            }
        }
        return warningTypes;
    }

    private void updateFrequencySummary() {
        Preference freqSummary = host.findPreferenceByKey("freq_header");
        if (freqSummary != null) {
            // The stored value is an index into settings_sound_frequency_names; a non-numeric
            // string throws NumberFormatException and an out-of-range index throws
            // ArrayIndexOutOfBoundsException.
            int freqId = Integer.parseInt(prefsStore.getStringOrDefault(PrefKey.FREQUENT_SOUND_OPTION_FROM_8_2));
            String[] freqLabels = resources.getStringArray(R.array.settings_sound_frequency_names);
            freqSummary.setSummary(freqLabels[freqId]);
        }
    }

    private void updateFrequencyOptionSummary() {
        ListPreference freq = findListPreference(PrefKey.FREQUENT_SOUND_OPTION_FROM_8_2);
        if (freq != null) {
            freq.setSummary(freq.getEntry());
        }
    }

    private void updateAutoVolumeSummary() {
        ListPreference autoVolume = findListPreference(PrefKey.SOUND_AUTO_VOLUME);
        if (autoVolume != null) {
            autoVolume.setSummary(autoVolume.getEntry());
            // An auto-volume value of "0" disables the threshold list. This requires a non-null
            // value and a threshold preference on the screen.
            if (autoVolume.getValue().equals("0")) {
                findListPreference(PrefKey.SOUND_AUTO_VOLUME_THRESHOLD).setEnabled(false);
            } else {
                findListPreference(PrefKey.SOUND_AUTO_VOLUME_THRESHOLD).setEnabled(true);
            }
            updateThresholdSummary();
        }
    }

    private void updateThresholdSummary() {
        ListPreference volumeThreshold = findListPreference(PrefKey.SOUND_AUTO_VOLUME_THRESHOLD);
        if (volumeThreshold != null) {
            // An enabled threshold shows the auto summary text, a space and the chosen entry; a
            // disabled one shows no summary.
            if (volumeThreshold.isEnabled()) {
                volumeThreshold.setSummary(context.getString(R.string.volume_threshold_auto_summary)
                        + " " + volumeThreshold.getEntry());
            } else {
                volumeThreshold.setSummary(null);
            }
        }
    }

    public void sendUpdateSoundSettings() {
        // Sends the current disabledFlags, so after applyDisabledPreset the broadcast carries the
        // recomputed flags.
        ServiceAction.broadcastIntent(this.context, ServiceAction.UPDATE_SOUND_SETTINGS
                .createIntent()
                .putExtra("extra.distance_flags", disabledFlags));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        summaryUpdater.updateAllPreferences(false);
        // The key must be non-null, since equals is called on it.
        if (s.equals(PrefKey.FREQUENT_SOUND_OPTION_FROM_8_2.getResourceName(this.context))) {
            ListPreference freq = findListPreference(PrefKey.FREQUENT_SOUND_OPTION_FROM_8_2);
            if (freq != null) {
                freq.setSummary(freq.getEntry());
            }
            updateFrequencySummary();
        } else if (s.equals(PrefKey.SOUND_AUTO_VOLUME.getResourceName(context))) {
            updateAutoVolumeSummary();
        } else if (s.equals(PrefKey.SOUND_AUTO_VOLUME_THRESHOLD.getResourceName(context))) {
            updateThresholdSummary();
        }
    }

    /**
     * Copies by index into the caller's arrays, each of which must hold at least
     * disabledFlags.length elements or ArrayIndexOutOfBoundsException is thrown.
     */
    public void copyFrequencyOptions(String[] labels, boolean[] values) {
        for (int i = 0; i < disabledFlags.length; ++i) {
            labels[i] = this.frequencyLabels[i];
            values[i] = this.disabledFlags[i];
        }
    }

    /**
     * Example: with an order of [100, 500, 2000] and a stored disabled set of {500}, the result is
     * [true, false, true].
     */
    public static boolean[] computeDisabledFlags(DefaultPreferences prefsStore, Resources resources) {
        final int[] order = resources.getIntArray(R.array.warning_freq_order);
        final boolean[] values = new boolean[order.length];
        final IntArraySet disabled = new IntArraySet(prefsStore.getIntArray(PrefKey.WARNING_FREQ_DISABLED));

        for (int i = 0; i < values.length; ++i) {
            values[i] = !disabled.contains(order[i]);
        }

        return values;
    }

    public void applyDisabledPreset(int option) {
        // This local holds distance values from a preset and shadows the boolean field of the same
        // name.
        final int[] disabledFlags;

        // Options 0 to 2 pick a resource preset and 3 picks the stored custom set; any other
        // option returns without writing anything.
        switch (option) {
            case 0:
                disabledFlags = resources.getIntArray(R.array.warning_freq_disabled_rarely);
                break;

            case 1:
                disabledFlags = resources.getIntArray(R.array.warning_freq_disabled_medium);
                break;

            case 2:
                disabledFlags = resources.getIntArray(R.array.warning_freq_disabled_often);
                break;

            case 3:
                disabledFlags = prefsStore.getIntArray(PrefKey.WARNING_FREQ_DISABLED_CUSTOM);
                break;

            default:
                return;
        }

        saveDisabledFrequencies(disabledFlags);
    }

    private void saveDisabledFrequencies(int[] values) {
        prefsStore.putIntArray(PrefKey.WARNING_FREQ_DISABLED, values);
        // The flags are recomputed from the store right after the write, so the field matches what
        // was saved.
        disabledFlags = computeDisabledFlags(prefsStore, resources);
    }

    /**
     * Returns null when the key is not on the screen, and throws ClassCastException when the
     * preference found is not a ListPreference.
     */
    private ListPreference findListPreference(PrefKey prefKey) {
        return (ListPreference) host.findPreferenceByKey(prefKey.getResourceName(context));
    }

    public interface SettingsHost {

        Preference findPreferenceByKey(String key);

        void addPreferencesFromResource(int xmlRes);

        boolean isSoundSettingsEnabled();
    }
}
