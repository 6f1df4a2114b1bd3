package com.welrira.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.archive.DataFilesHelper;
import app.archive.ProviderUris;

/**
 * The older edition serves its packed data to the new one; each read of the meta row counts, so
 * the new edition can tell data that was already used (restore status 101).
 */
@RunWith(RobolectricTestRunner.class)
public class NaviContentProviderTest {

    private int usageCount(ContentResolver resolver, Uri meta) {
        try (Cursor cursor = resolver.query(meta, new String[]{"*"}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndex("usage_count"));
        }
    }

    @Test
    public void servesTheExportedBlobsAndCountsEachUse() {
        // As the export task stores a one-blob export.
        SQLiteDatabase db = new DataFilesHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues meta = new ContentValues();
        meta.put("original_size", 3);
        meta.put("blobs_count", 1);
        meta.put("usage_count", 0);
        db.replace("meta", null, meta);
        ContentValues blob = new ContentValues();
        blob.put("id", 0);
        blob.put("blob", new byte[]{1, 2, 3});
        db.replace("blobs", null, blob);
        db.close();
        ProviderUris uris = new ProviderUris(RuntimeEnvironment.getApplication(), "com.welrira.WelriRa");
        Robolectric.setupContentProvider(NaviContentProvider.class, uris.authority);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        assertEquals(1, usageCount(resolver, Uri.parse(uris.metaUri)));
        try (Cursor blobs = resolver.query(Uri.parse(uris.blobsUri), new String[]{"*"}, null, new String[]{"0"}, null)) {
            blobs.moveToFirst();
            assertArrayEquals(new byte[]{1, 2, 3}, blobs.getBlob(blobs.getColumnIndex("blob")));
        }
        assertEquals(2, usageCount(resolver, Uri.parse(uris.metaUri)));
    }
}
