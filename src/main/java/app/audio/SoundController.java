package app.audio;

import android.content.Context;

import app.core.service.SyncManager;
import app.core.service.VoiceSampleManager;
import app.model2.Voice;
import app.nav.audio.SoundPlayer;
import app.navigation.voice.Maneuver;
import app.navigation.voice.Phraser;
import app.navigation.voice.language.BasePhraser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Speaks audio entries in the selected voice: the voice's phraser turns each entry into sample
 * names, the samples are joined into one file and the player thread plays it in priority order.
 */
public class SoundController implements PlaybackListener, SoundPlayer {
    public static final Logger log = LoggerFactory.getLogger(SoundController.class);

    public final Context context;
    public final SyncManager settingsManager;
    public final SoundPlayerThread player;
    /**
     * Set while the sound is switched off on the map; nothing new is queued then.
     */
    public volatile boolean suspended;

    public SoundController(Context context, SyncManager settingsManager) {
        this.context = context;
        this.settingsManager = settingsManager;
        this.player = new SoundPlayerThread(context);
        this.player.start();
        if (settingsManager.voiceData != null) {
            settingsManager.voiceData.player = this.player;
        }
    }

    /**
     * Plays one entry with route-guidance priority and no expiry.
     */
    @Override
    public void playSound(AudioEntry entry, boolean userRecorded) {
        speak(new AudioBatch(entry, Long.MAX_VALUE), SoundPriority.GUIDANCE, userRecorded, null);
    }

    /**
     * Queues the batch as one sentence; a sound that the user recorded replaces the voice's own.
     * An unknown priority throws IllegalArgumentException.
     */
    public void playSequence(AudioBatch batch, int priority, SoundCallback callback) {
        speak(batch, SoundPriority.of(priority), true, callback);
    }

    private void speak(AudioBatch batch, SoundPriority priority, boolean userRecorded, SoundCallback callback) {
        if (suspended) {
            return;
        }
        VoiceSampleManager voices = settingsManager.voiceData;
        Voice voice = voices != null ? voices.getSelectedVoice() : null;
        Phraser phraser = voice != null ? voices.getLanguageFor(voice) : null;
        if (phraser == null) {
            log.warn("No voice to play {}", batch);
            if (callback != null) {
                callback.onFailed(Collections.<String>emptyList());
            }
            return;
        }
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < batch.entries.length; i++) {
            ((BasePhraser) phraser).buildSentence(parts, batch.entries[i], i == 0, true);
        }
        long now = System.currentTimeMillis();
        AudioConcatenator sound = new AudioConcatenator(context.getFilesDir(), voices.audioFormat, parts, voice.id,
                now, priority, batch.expiry - now, userRecorded);
        List<String> missing = new ArrayList<>();
        for (String part : parts) {
            if (part == null || !sound.resolveFile(sound.directory, sound.format, part, voice.id).exists()) {
                missing.add(part);
            }
        }
        if (!missing.isEmpty()) {
            log.warn("Missing sounds {} for {}", missing, batch);
            if (callback != null) {
                callback.onFailed(missing);
            }
            return;
        }
        // The maneuvers of the sentence, so guidance can see what is still waiting to be spoken.
        app.collections.IntList ids = new app.collections.IntList(4);
        for (AudioEntry entry : batch.entries) {
            for (Maneuver m : new Maneuver[]{entry.prefix, entry.body, entry.suffix}) {
                if (m != null) {
                    ids.add(m.id);
                }
            }
        }
        sound.ids = ids.toArray();
        voices.player = player;
        player.enqueue(sound);
    }
}
