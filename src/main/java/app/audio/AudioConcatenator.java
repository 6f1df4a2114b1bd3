/*
 * Builds one playable file by joining several voice clip files byte for byte. The constructor
 * reserves a numbered .audio file in the base directory. prepare resolves each part through the
 * inherited resolveFile, appends its bytes to that file, and then gives the joined file to the
 * player through AudioFile.prepare. release closes the stream and then deletes the joined file.
 */
package app.audio;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AudioConcatenator extends AudioFile {
    public static final Logger log = LoggerFactory.getLogger(AudioConcatenator.class);
    /**
     * Shared by all instances, so each concatenator in the process gets a different file name:
     * 0.audio, 1.audio, and so on.
     */
    public static final AtomicInteger fileCounter = new AtomicInteger();
    public File directory;
    public final AudioFormat format;
    /**
     * Clip names without an extension; each one is resolved with format and subdirectory and
     * appended in list order.
     */
    public final List<String> parts;
    public final String subdirectory;

    public AudioConcatenator(File baseDir, AudioFormat format, List<String> parts, String subdirectory, long timestamp, SoundPriority priority, long duration, boolean fromUser) {
        super(new File(baseDir, fileCounter.getAndIncrement() + ".audio"), timestamp, priority, duration, fromUser);
        this.directory = baseDir;
        this.format = format;
        this.subdirectory = subdirectory;
        this.parts = parts;
    }

    public final void appendPart(String data, String defaultVoice, FileChannel outChannel) throws IOException {
        // The part is looked up the same way as a single AudioFile, so a user recording is
        // preferred when this instance was created with fromUser true.
        try (FileInputStream in = new FileInputStream(resolveFile(this.directory, this.format, data, defaultVoice));
             FileChannel inChannel = in.getChannel()) {
            // transferTo may move fewer bytes than requested, so the loop repeats until the source
            // position reaches the file size.
            while (true) {
                long pos = inChannel.position();
                long remaining = inChannel.size() - pos;
                if (remaining <= 0) {
                    break;
                }
                // transferTo does not advance the source channel, so move it by hand.
                inChannel.position(pos + inChannel.transferTo(pos, remaining, outChannel));
            }
        }
    }

    public void release() {
        super.release();
        // super.release closes the stream before the file is deleted.
        deleteIfTemp(this.file);
    }

    public void prepare(MediaPlayer player) throws IOException {
        // Creates or truncates the target file, so each prepare call rebuilds the join from the
        // start.
        try (FileOutputStream out = new FileOutputStream(this.file);
             FileChannel outChannel = out.getChannel()) {
            for (String part : this.parts) {
                appendPart(part, this.subdirectory, outChannel);
            }
        } catch (IOException e) {
            // A partly written file is deleted before the exception is rethrown, and super.prepare
            // is not reached, so the player never gets an incomplete join.
            boolean deleted = this.file.delete();
            log.debug("Deleted {}: {}", this.file, Boolean.valueOf(deleted));
            throw e;
        }
        // Runs only after every part has been written and the try block has closed the output
        // channel.
        super.prepare(player);
    }

    public static void deleteIfTemp(File file) {
        // Only names ending in .audio are deleted; resolved clips such as ones ending in .mp3 are
        // left in place.
        if (file != null && file.getName().endsWith(".audio")) {
            boolean deleted = file.delete();
            log.debug("Deleted {}: {}", file, Boolean.valueOf(deleted));
        }
    }
}
