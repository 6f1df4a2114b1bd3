/*
 * Holds the display and playback state of one queued batch in the debug list. The playback
 * callback sets the flags, then refresh posts notifyDataSetChanged to the given handler so the
 * adapter redraws on that handler's thread. toString supplies the row text, wrapping the batch
 * text in pause markers.
 */
package app.debug.sounds;

import android.os.Handler;
import android.widget.BaseAdapter;

import app.audio.AudioBatch;

public class SoundEntry {

    public final AudioBatch sound;
    public final Handler handler;

    public final BaseAdapter adapter;
    /**
     * Read by SoundEntryAdapter to tick the row's started and finished boxes.
     */
    public boolean started;
    public boolean finished;
    public boolean failed;
    public boolean postPause;
    public boolean prePause;

    public SoundEntry(final AudioBatch sound, final BaseAdapter adapter, final Handler handler, boolean prePause, boolean postPause) {
        this.sound = sound;
        this.adapter = adapter;
        this.handler = handler;
        this.prePause = prePause;
        this.postPause = postPause;
    }

    public final void refresh() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                SoundEntry.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        if (prePause) buffer.append("pause ");
        buffer.append(sound.toString());
        if (postPause) buffer.append(" pause");
        return buffer.toString();
    }
}
