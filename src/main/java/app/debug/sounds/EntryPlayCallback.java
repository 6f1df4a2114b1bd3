/*
 * Marks a sound entry as failed when the sound controller reports its files could not be played,
 * then schedules a list redraw.
 */
package app.debug.sounds;

import app.audio.SoundCallback;

import java.util.List;

public class EntryPlayCallback implements SoundCallback {
    public final SoundEntry entry;

    public EntryPlayCallback(SoundDebugActivity activity, final SoundEntry entry) {
        this.entry = entry;
    }

    @Override
    public void onFailed(List<String> files) {
        entry.failed = true;
        entry.refresh();
    }
}
