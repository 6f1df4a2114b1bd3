package app.nav.audio;

import app.audio.AudioEntry;

/**
 * Plays one spoken entry. userRecorded lets a sound that the user recorded under the same name
 * replace the voice's own.
 */
public interface SoundPlayer {
    void playSound(AudioEntry entry, boolean userRecorded);
}
