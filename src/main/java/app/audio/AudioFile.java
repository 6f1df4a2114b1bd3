/*
 * Describes one playable voice clip on disk, with its priority, duration, timestamp and a
 * user-recorded flag. prepare opens the file and passes its descriptor to a MediaPlayer, and the
 * stream stays open until release closes it. Files sort by priority first and then by duration.
 * resolveFile prefers a user recording over the default voice folder.
 */
package app.audio;

import android.media.MediaPlayer;

import app.core.service.VoiceSampleManager;
import app.io.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioFile implements Comparable {
    public File file;
    public final long duration;
    /**
     * Null before prepare and again after release.
     */
    public FileInputStream stream;
    public final long timestamp;
    public final boolean userRecorded;
    public final SoundPriority priority;
    /**
     * Ids of the maneuvers spoken in this file, in spoken order.
     */
    public int[] ids = new int[0];

    public AudioFile(File baseDir, AudioFormat format, String data, String defaultVoice, long timestamp, SoundPriority priority, long duration, boolean fromUser) {
        // The delegated constructor sets userRecorded first, and resolveFile reads it, so the file
        // is resolved only after that call.
        this(null, timestamp, priority, duration, fromUser);
        this.file = resolveFile(baseDir, format, data, defaultVoice);
    }

    public void prepare(MediaPlayer player) throws IOException {
        this.stream = new FileInputStream(this.file);
        player.setDataSource(this.stream.getFD());
    }

    public void release() {
        StreamUtils.closeQuietly(this.stream);
        this.stream = null;
    }

    public int compareTo(Object obj) {
        AudioFile other = (AudioFile) obj;
        int result = this.priority.compareTo(other.priority);
        if (result == 0) {
            // Long.signum turns the duration difference into -1, 0 or 1, so a large long gap is
            // never cut down to an int. For example, durations 5000 and 3000 give 1.
            return Long.signum(getDuration() - other.getDuration());
        }
        return result;
    }

    public String toString() {
        return this.file.getName();
    }

    public File resolveFile(File baseDir, AudioFormat format, String data, String defaultVoice) {
        // A user recording is used only if it exists in the userRecorded voice folder. Otherwise,
        // or when the flag is false, the clip comes from the defaultVoice folder.
        if (this.userRecorded) {
            File userDir = VoiceSampleManager.resolveVoiceFile(baseDir, "userRecorded");
            File userFile = new File(userDir, format.withExtension(data));
            if (!userFile.exists()) {
                userFile = null;
            }
            if (userFile != null) {
                return userFile;
            }
        }
        return new File(VoiceSampleManager.resolveVoiceFile(baseDir, defaultVoice), format.withExtension(data));
    }

    public AudioFile(File file, long timestamp, SoundPriority priority, long duration) {
        this.file = file;
        this.timestamp = timestamp;
        this.priority = priority;
        this.duration = duration;
        // This shorter constructor always marks the file as user recorded.
        this.userRecorded = true;
    }

    public AudioFile(File file, long timestamp, SoundPriority priority, long duration, boolean userRecorded) {
        this.file = file;
        this.timestamp = timestamp;
        this.priority = priority;
        this.duration = duration;
        this.userRecorded = userRecorded;
    }

    public final long getDuration() {
        return this.duration;
    }
}
