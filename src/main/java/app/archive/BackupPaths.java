/*
 * Holds two paths fixed at construction: the app data directory from ApplicationInfo.dataDir, and
 * restoredBackup.zip inside it.
 */
package app.archive;

import android.content.Context;

import java.io.File;

public class BackupPaths {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(BackupPaths.class);

    public final Context context;
    public final File dataDirectory;
    public final File restoredBackupFile;

    public BackupPaths(Context context) {
        this.context = context;

        this.dataDirectory = new File(context.getApplicationInfo().dataDir);

        this.restoredBackupFile = new File(dataDirectory.getAbsolutePath() + "/restoredBackup.zip");
    }
}
