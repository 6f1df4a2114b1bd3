/*
 * Specialises the custom warning sound preferences for the PZU_SCHOOL warning type and passes its
 * constructor arguments unchanged to the superclass.
 */
package app.settings.display;

import com.welrira.ui.activity.core.CommonPreferenceActivity;

import app.core.service.VoiceWarningType;

public class PzuSchoolController extends CustomWarningSoundPreferences {
	public PzuSchoolController(RecordingCallback callback, CommonPreferenceActivity cpa, PreferenceFinder languagePreference) {
		super(callback, cpa, languagePreference);
	}

	@Override
	public VoiceWarningType getCustomSoundSource() {
		return VoiceWarningType.PZU_SCHOOL;
	}
}
