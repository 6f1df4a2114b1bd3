/*
 * Writes a SoundFile's bytes into a directory under the sound's own name and reports whether the
 * file was fully stored. An existing file of that name is truncated and overwritten, the data is
 * forced to storage before success is reported, and the file is deleted again if writing fails.
 */
package app.core.service;

import app.io.StreamUtils;
import app.model2.SoundFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaFileStorage {
	public static final Logger LOG = LoggerFactory.getLogger(MediaFileStorage.class);

	/**
	 * Throws FileNotFoundException when the file cannot be opened. Returns false, with the file
	 * removed, on a write error, and also returns false when closing the channel fails.
	 */
	public static boolean saveMediaFile(SoundFile customSound, File destDir) throws FileNotFoundException {
		File file = new File(destDir, customSound.name);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			FileChannel channel = out.getChannel();
			boolean stored;
			try {
				channel.write(ByteBuffer.wrap(customSound.data));
				// force(true) pushes both content and metadata to the storage device before
				// success is reported.
				channel.force(true);
				stored = true;
			} catch (IOException e) {
				LOG.error("Error storing media file", e);
				// Removes the partly written file so that no truncated sound is left behind.
				file.delete();
				stored = false;
			} finally {
				// a channel that cannot be closed makes the whole store fail
				try {
					channel.close();
				} catch (IOException e) {
					LOG.error("Error closing media file", e);
					return false;
				}
			}
			return stored;
		} finally {
			// Closes the stream as well as the channel, even after the early false return.
			StreamUtils.closeQuietly(out);
		}
	}
}
