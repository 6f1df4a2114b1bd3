/*
 * Content provider that answers queries on two tables, meta and blobs, under the authority taken
 * from ProviderUris, while delete, insert and update change nothing. A query on meta bumps
 * usage_count and then returns the whole table. A query on blobs returns the row whose id is
 * parsed from the first selection argument.
 */
package com.welrira.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.archive.DataFilesHelper;
import app.archive.ProviderUris;

public class NaviContentProvider extends ContentProvider {
    // used for the UriMatcher
    private static final int META = 1;
    private static final int BLOBS = 2;

    /**
     * Static and rebuilt in each onCreate. A URI that matches neither path falls to the default
     * branches, which throw IllegalArgumentException.
     */
    public static UriMatcher uriMatcher;

    public DataFilesHelper database;
    public ProviderUris config;

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case META:
            case BLOBS:
                return "vnd.android.cursor.dir/vnd.welrira.NaviContent";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] args) {
        return 0;
    }

    @Override
    public boolean onCreate() {
        this.database = new DataFilesHelper(getContext());
        this.config = new ProviderUris(this.getContext(),"com.welrira.WelriRa");

        // -1 is UriMatcher.NO_MATCH, the code returned for the root and for any path not
        // registered below.
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI(this.config.authority, "meta", META);
        uriMatcher.addURI(this.config.authority, "blobs", BLOBS);

        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (uriMatcher.match(uri)) {
            case META:
                SQLiteDatabase database = this.database.getWritableDatabase();
                Cursor cursor = database.rawQuery("select * from meta; ", null);
                // On an empty table no update runs, and only the final select executes.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int int1 = cursor.getInt(cursor.getColumnIndex("usage_count"));
                    // The UPDATE has no WHERE clause, so every row gets the first row's count plus
                    // one; for example, 4 becomes 5.
                    database.execSQL("UPDATE meta SET usage_count = " + (int1 + 1) + "; ");
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Queried again after the update, so the returned cursor shows the incremented
                // value. The caller owns this cursor and must close it.
                return database.rawQuery("select * from meta; ", null);

            case BLOBS:
                // The selection string is ignored, and selectionArgs must hold at least one
                // element. Integer.parseInt throws NumberFormatException for a non-numeric value,
                // so only an integer is concatenated into the SQL.
                return this.database.getWritableDatabase().rawQuery("select * from blobs where id = "
                        + Integer.parseInt(selectionArgs[0]) + "; ", null);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }
}
