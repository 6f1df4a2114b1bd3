/*
 * Reads back, on a background thread, the entities that StoreTask wrote. It opens the store's
 * file, decrypts it, checks the leading marker string and reads the entity count. It then parses
 * that many bundles and turns each one into R through deserialize. Any IOException is logged, and
 * the entities restored so far are returned, so the list may be partial or empty.
 */
package app.backup;

import android.content.Context;

import app.json.BundleReader;
import app.json.JsonObject;
import app.json.JsonObject.Convertible;
import app.security.crypto.CryptoMarker;
import app.security.crypto.EncryptedStreams;
import app.util.StringInterner;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Restores general type objects.
 *
 */
public abstract class RestoreTask<R extends Convertible> extends BackupTask<Void, Void, List<R>> {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(RestoreTask.class);

    public RestoreTask(Context context, CryptoMarker cipherFactory, Store store) {
        super(context, cipherFactory, store);
    }

    public abstract String getDataName();

    @Override
    public List<R> doInBackground(Void... notUsed) {
        final List<R> restored = new ArrayList<R>();
        // The casts require a FileStore and an EncryptedStreams. Any other implementation throws
        // ClassCastException.
        final InputStream byteStream = ((FileStore) this.store).openInput();
        if (byteStream != null) {
            // Resources close in reverse order. The file stream closes last, and its close deletes
            // the backup file even when the marker check fails.
            try (
                final InputStream sourceStream = byteStream;
                final InputStream decipheredStream = ((EncryptedStreams) this.cipherFactory).decryptStream(sourceStream);
                final DataInputStream stream = new DataInputStream(decipheredStream)) {
                final String expectedPassword = this.password;
                final String writtenPassword = stream.readUTF();
                // A mismatch jumps to the catch below, so the list comes back empty.
                if (!expectedPassword.equals(writtenPassword)) {
                    throw new IOException("Bad Password");
                }

                final int entitiesCount = stream.readInt();
                LOG.debug("Restoring {} data {}", getDataName(), entitiesCount);
                final BundleReader bundleReader = new BundleReader(stream, StringInterner.shared);
                // The header count drives the loop. For example, a count of 3 parses three
                // bundles. If parsing fails with an IOException, the entities already added are
                // still returned.
                for (int i = 0; i < entitiesCount; i++) {
                    final JsonObject bundle = bundleReader.parse();
                    final R entity = this.deserialize(bundle);
                    restored.add(entity);
                }

            } catch (IOException e) {
                LOG.error(new StringBuilder("Exception on restore ").append(getDataName()).append(" from ").append(this.store).toString(), e);
            }
        }

        LOG.debug("No stream to restore {} data.", getDataName());
        return restored;
    }

    public abstract R deserialize(JsonObject bundle);
}
