package app.audio;

import java.util.List;

/**
 * Told when a sequence cannot be played; files are the sound files that were missing.
 */
public interface SoundCallback {
    void onFailed(List<String> files);
}
