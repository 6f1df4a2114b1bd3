/*
 * Writes the given entities, on a background thread, in the layout that RestoreTask reads. The
 * order is the marker string via writeUTF, then the entity count as an int, then one map per
 * entity from toJsonObject, all through the encrypting stream. Opening the output replaces the
 * previous backup file. Errors are logged rather than rethrown, and the task always returns null.
 */
package app.backup;

import android.content.Context;

import app.core.brand.DebugFlags;
import app.json.JsonObject;
import app.json.JsonObject.Convertible;
import app.json.PropertyWriter;
import app.security.crypto.CryptoMarker;
import app.security.crypto.EncryptedStreams;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stores general type objects task.
 *
 */
public abstract class StoreTask<P extends Convertible> extends BackupTask<P, Void, Void> {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(StoreTask.class);

    public StoreTask(Context context, CryptoMarker cipherFactory, Store store) {
        super(context, cipherFactory, store);
    }

    public abstract String getDataName();

    @Override
    public Void doInBackground(P... params) {
        final OutputStream byteStream = ((FileStore) this.store).openOutput();
        try {
            // A null from openOutput is turned into an exception, so the single catch logs it.
            if (byteStream == null) {
                throw new FileNotFoundException();
            }
            final OutputStream cipheredStream = ((EncryptedStreams) this.cipherFactory).encryptStream(byteStream);
            final DataOutputStream stream = new DataOutputStream(cipheredStream);
            final String writtenPassword = this.password;
            stream.writeUTF(writtenPassword);

            // The count is written before the entities so the reader knows how many maps to parse.
            // For example, three params give the int 3 followed by three maps.
            final int entitiesCount = params.length;
            if (DebugFlags.debug) {
                LOG.debug("Storing {} data {}", getDataName(), entitiesCount);
            }
            stream.writeInt(entitiesCount);
            final PropertyWriter bundleWriter = new PropertyWriter(stream);
            for (final Convertible entity : params) {
                final JsonObject bundle = entity.toJsonObject();
                bundleWriter.writeMap(bundle);
            }
            // Closing the data stream closes the streams beneath it and pushes out buffered bytes.
            // An exception before this point can leave a partial file.
            stream.close();

        } catch (IOException e) {
            LOG.error(new StringBuilder("Exception on store ").append(getDataName()).append(" into ").append(this.store).toString(), e);
        } finally {
            // byteStream is closed here as well, so the file is released even when writing failed.
            // Close errors are logged only at debug level.
            if (byteStream != null) {
                try {
                    byteStream.close();
                } catch (IOException closeError) {
                    LOG.debug("Closing output failed", closeError);
                }
            }
        }

        return null;
    }
}
