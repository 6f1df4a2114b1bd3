/*
 * Keeps one backup file per store in the app's cache directory, under a subdirectory and file name
 * that the subclass supplies. openOutput replaces any existing file. openInput returns a stream
 * that deletes the file when it is closed, so a stored backup can be read back once. Both methods
 * return null instead of throwing when the file cannot be opened, and openInput also returns null
 * when there is no file. Callers must check for null.
 */
package app.backup;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local file storage point.
 *
 */
public abstract class FileStore implements Store {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(FileStore.class);

    public final Context context;

    public FileStore(final Context context) {
        this.context = context;
    }

    public abstract String getDirectoryName();

    public abstract String getFileName();

    public File getCacheFile() {
        // The subdirectory is created on demand. A failed mkdirs is only logged, and the later
        // open then fails with FileNotFoundException.
        final File cacheDirectory = new File(this.context.getCacheDir(), this.getDirectoryName());
        if (!cacheDirectory.exists()) {
            final boolean created = cacheDirectory.mkdirs();
            LOG.debug("Directories created={}", created);
        }

        return new File(cacheDirectory, this.getFileName());
    }

    public InputStream openInput() {
        try {
            final File cacheFile = this.getCacheFile();
            // A missing file gives null, the same as an open error. RestoreTask treats both as
            // nothing to restore.
            if (cacheFile.exists()) {
                return new DeletingInputStream(cacheFile);
            }

        } catch (FileNotFoundException e) {
            LOG.error("", e);
        }

        return null;
    }

    public OutputStream openOutput() {
        try {
            final File cacheFile = this.getCacheFile();
            // Any old file is removed first, so the new backup never keeps bytes from the previous
            // one. A failed delete is only logged.
            if (cacheFile.exists()) {
                final boolean deleted = cacheFile.delete();
                LOG.debug("File {} deleted={}", cacheFile.getName(), deleted);
            }
            return new FileOutputStream(cacheFile);

        } catch (FileNotFoundException e) {
            LOG.error("", e);
        }

        return null;
    }

    /**
     * Input stream that deletes its file on close.
     *
     */
    public class DeletingInputStream extends InputStream {
        public final File file;
        public final InputStream stream;

        public DeletingInputStream(File file) throws FileNotFoundException {
            this.file = file;
            this.stream = new FileInputStream(file);
        }

        @Override
        public void close() throws IOException {
            this.stream.close();

            final boolean deleted = file.delete();
            LOG.debug("File {} deleted={}", this.file.getName(), deleted);
        }

        @Override
        public int read() throws IOException {
            return this.stream.read();
        }

        @Override
        public int read(byte[] buffer) throws IOException {
            return this.stream.read(buffer);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return this.stream.read(buffer, offset, length);
        }
    }
}
