package app.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

import app.core.service.VoiceSampleManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.PriorityBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plays the queued sound files one at a time through a MediaPlayer on its own looper thread. The
 * queue hands out the most urgent file first (AudioFile's order); a file whose time ran out while
 * it waited is dropped unplayed.
 */
public class SoundPlayerThread extends HandlerThread implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public static final Logger log = LoggerFactory.getLogger(SoundPlayerThread.class);

    public final Context context;
    public final PriorityBlockingQueue<AudioFile> queue = new PriorityBlockingQueue<>();
    public Handler handler;
    public MediaPlayer mediaPlayer;
    public AudioFile current;

    public SoundPlayerThread(Context context) {
        super("SoundPlayer");
        this.context = context;
    }

    public void enqueue(AudioFile file) {
        queue.add(file);
        scheduleNext();
    }

    /**
     * Maneuver ids of the files still waiting, the file to play next first.
     */
    public int[] getQueuedIds() {
        AudioFile[] files = queue.toArray(new AudioFile[0]);
        java.util.Arrays.sort(files);
        app.collections.IntList ids = new app.collections.IntList(4);
        for (AudioFile file : files) {
            for (int id : file.ids) {
                ids.add(id);
            }
        }
        return ids.toArray();
    }

    public boolean isQueued(int id) {
        for (int queued : getQueuedIds()) {
            if (queued == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops every file still waiting; the one playing plays to its end.
     */
    public void clearQueue() {
        AudioFile file;
        while ((file = queue.poll()) != null) {
            file.release();
        }
    }

    /**
     * Asks the thread to start the next file, unless one is playing.
     */
    public void scheduleNext() {
        synchronized (this) {
            if (handler == null) {
                handler = new Handler(getLooper());
            }
        }
        handler.post(this::playNext);
    }

    /**
     * Plays the sample of a voice, kept in the samples directory under the voice's id.
     */
    public void loadCached(String voiceId) {
        File sample = new File(VoiceSampleManager.getSampleDir(context), AudioFormat.MP3.withExtension(voiceId));
        enqueue(new AudioFile(sample, System.currentTimeMillis(), SoundPriority.URGENT, Long.MAX_VALUE));
    }

    public static boolean isExpired(AudioFile file, long now) {
        return now - file.timestamp > file.getDuration();
    }

    public final void playNext() {
        if (current != null) {
            return;
        }
        AudioFile next;
        long now = System.currentTimeMillis();
        while ((next = queue.poll()) != null && isExpired(next, now)) {
            log.debug("Dropped expired sound {}", next);
            next.release();
        }
        if (next == null) {
            return;
        }
        current = next;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            next.prepare(player);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            log.warn("Cannot play {}", next, e);
            finish();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        log.warn("Playback error {}/{} on {}", what, extra, current);
        finish();
        return true;
    }

    public final void finish() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (current != null) {
            current.release();
            current = null;
        }
        scheduleNext();
    }
}
