package app.backup;

import android.content.Context;
import android.os.AsyncTask;

import app.security.crypto.CryptoMarker;

/**
 * Backup/restore local cache task base.
 *
 */
public abstract class BackupTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    /**
     * Data storage.
     */
    public final Store store;

    /**
     * Cipher factory.
     */
    public final CryptoMarker cipherFactory;

    /**
     * Marker written before the data and checked on restore.
     */
    public final String password = "BACKUP_PASSWORD_PLACEHOLDER";

    /**
     * store must be a FileStore and cipherFactory an EncryptedStreams. Both subclasses cast them
     * and throw ClassCastException otherwise.
     */
    public BackupTask(Context context, CryptoMarker cipherFactory, Store store) {
        this.cipherFactory = cipherFactory;
        this.store = store;
    }
}
