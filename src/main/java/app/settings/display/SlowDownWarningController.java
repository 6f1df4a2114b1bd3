/*
 * Extends the custom warning sound preferences for slow-down warnings. It keeps the speed-limit
 * level's summary showing the chosen entry and registers the slow-down warning setting with its
 * own PreferenceDependencyController. On each shared-preference change it updates play
 * availability, refreshes the tracker, and rebuilds the summary only when the level key changed.
 */
package app.settings.display;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import com.welrira.WelriRa.R;
import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.core.service.VoiceWarningType;
import app.preferences.PrefKey;
import app.ui.dialogs.PreferenceDependencyController;

public class SlowDownWarningController extends CustomWarningSoundPreferences {
	public SlowDownWarningController(RecordingCallback callback, CommonPreferenceActivity cpa, PreferenceFinder languagePreference) {
		super(callback, cpa, languagePreference);

		updateSpeedLimitSummary();

		final Preference pref = languagePreference.findPreferenceByKey(VoiceWarningType.SLOW_DOWN_WARNING.setting.getResourceName(cpa));
		this.changeTracker.putPreferenceState(pref, false);

		changeTracker.updateAllPreferences(false);
	}

	/**
	 * Field initialisers run after super(...) returns and before the constructor body, so this
	 * tracker exists when the constructor registers the setting.
	 */
	public final PreferenceDependencyController changeTracker = new PreferenceDependencyController(activity);

	@Override
	public VoiceWarningType getCustomSoundSource() {
		return VoiceWarningType.SLOW_DOWN_WARNING;
	}

	public final void updateSpeedLimitSummary() {
		// The summary is the "on" text, a space, the selected entry, ". " and the suffix; nothing
		// happens when the level preference is not on the screen.
		final ListPreference optionsList = (ListPreference) screen.findPreferenceByKey(PrefKey.SPEED_LIMIT_WARNING_LEVEL.getResourceName(activity));

		if (optionsList != null) {
			optionsList.setSummary(new StringBuilder()
					.append(activity.getString(R.string.speed_limit_warning_summary_on))
					.append(" ")
					.append(optionsList.getEntry())
					.append(". ")
					.append(activity.getString(R.string.speed_limit_warning_summary_on_sufix)));
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		updatePlayEnabled();

		changeTracker.updateAllPreferences(false);

		if (key.equals(PrefKey.SPEED_LIMIT_WARNING_LEVEL.getResourceName(activity))) {
			updateSpeedLimitSummary();
		}
	}
}
