package app.archive;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.preferences.PrefKey;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Zips the app's data directory, stores the zip in chunks in a sqlite database
 * and binds to the legacy service to report the export.
 */
public class ExportLegacyDataTask extends AsyncTask<Void, Void, Void> {

    public final BackupHandler owner;

    public ExportLegacyDataTask(BackupHandler owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(final Void... voids) {
        final File dataDir = BackupUtils.getDataDir(owner.context);

        // Write the compressed app's files into a zip file
        final File file = new File(dataDir.getAbsolutePath() + "/backupOrigin.zip");
        try {
            // Zip archives, cache, databases and lib are left out. A zip failure ends the export
            // unmarked, so the next request runs it again.
            ZipUtils.zip(file, dataDir, new String[]{".zip", "cache", "databases", "lib"});
        } catch (Exception e) {
            BackupHandler.LOG.error("", e);
            return null;
        }

        final InputStream inputStream = BackupUtils.openInputStream(file);

        final byte[] export;
        {
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            if (inputStream != null) {
                final byte[] buffer = new byte[1024 * 16];
                {
                    int len;
                    try {
                        // Reads in 16 KiB steps. A read error ends the export unmarked, as a zip
                        // failure does.
                        while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                            outputStream.write(buffer, 0, len);
                            outputStream.flush();
                        }
                    } catch (IOException e) {
                        BackupUtils.LOG.error("Converting input stream to byte array encountered a problem.", e);
                        return null;
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            BackupUtils.LOG.error("", e);
                        }
                    }
                }
            }
            export = outputStream.toByteArray();
        }

        // Divide the byte array of the export file into little chunks.
        final byte[][] blobs;
        {
            final int blobSize = 1024 * 512;
            // Example: 1,200,000 bytes / 524,288 rounds up to 3 chunks. An empty export gives 0
            // chunks.
            final int blobsCount = (int) Math.ceil(((double) export.length) / blobSize);
            blobs = new byte[blobsCount][blobSize];

            int from = 0;
            int to = blobSize;
            for (int i = 0; i < blobs.length; i++) {
                // copyOfRange pads past the end with zeros, so every chunk is 524,288 bytes. In
                // the example the last chunk holds 151,424 real bytes, and original_size is what
                // tells them apart.
                blobs[i] = Arrays.copyOfRange(export, from, to);
                from = to;
                to += blobSize;
            }
        }

        // Insert the chunks into the .db archive.
        final DataFilesHelper helper = new DataFilesHelper(owner.context);
        try {
            final int originalSize = export.length;
            final int blobsCount = blobs.length;

            final SQLiteDatabase db = helper.getWritableDatabase();
            final ContentValues values = new ContentValues();
            values.put("original_size", originalSize);
            values.put("blobs_count", blobsCount);
            values.put("usage_count", 0);
            // meta has no key column, so each run adds a row rather than replacing one.
            db.replace("meta", null, values);

            for (int i = 0; i < blobs.length; i++) {
                final byte[] blob = blobs[i];
                // getWritableDatabase hands back the already open database. Rows are keyed by
                // chunk index, so a rerun overwrites same-numbered chunks.
                final SQLiteDatabase db2 = helper.getWritableDatabase();
                final ContentValues values2 = new ContentValues();
                values2.put("id", i);
                values2.put("blob", blob);
                db2.replace("blobs", null, values2);
            }
        } finally {
            helper.close();
        }

        final Intent intent = new Intent();
        // The action gets the same process suffix as the provider authority, e.g.
        // "...data.Z.LegacyService.data_export_result".
        intent.setAction("com.welrira.data"
                + BackupUtils.getProcessSuffix(owner.context, "com.welrira.WelriRa")
                + ".LegacyService.data_export_result");

        owner.context.bindService(BackupUtils.resolveService(owner.context, intent), owner.connection, Context.BIND_AUTO_CREATE);
        // Set only after every step above has finished without throwing.
        owner.paths.putBoolean(PrefKey.PREF_LEGACY_DATA_EXPORTED, true);

        return null;
    }
}
