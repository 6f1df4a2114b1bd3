/*
 * Lists the voice warnings that can be toggled. Each one ties a preference key to a maneuver and
 * derives the warning's type name and MP3 file name from that maneuver at construction.
 */
package app.core.service;

import app.audio.AudioFormat;
import app.navigation.voice.Maneuver;
import app.preferences.PrefKey;
import app.util.BundleFactory;

public enum VoiceWarningType {
	PZU_SCHOOL(PrefKey.PZU_VOICE_WARNING_ENABLED, Maneuver.SCHOOL),
	SLOW_DOWN_WARNING(PrefKey.SLOW_DOWN_WARNING_ENABLED, Maneuver.SLOW_DOWN);

	public final PrefKey setting;
	public final String typeName;
	public final String fileName;

	private VoiceWarningType(PrefKey pref, Maneuver maneuver) {
		this.setting = pref;
		// Both names come from lowercased toString values. If Maneuver.SCHOOL prints SCHOOL and
		// MP3 prints MP3, PZU_SCHOOL gets typeName "school" and fileName "school.mp3".
		this.typeName = maneuver.toString().toLowerCase();
		this.fileName = BundleFactory.builder(typeName).append(".").append(AudioFormat.MP3.toString().toLowerCase()).toString();
	}

	public PrefKey getSetting() {
		return setting;
	}

}
