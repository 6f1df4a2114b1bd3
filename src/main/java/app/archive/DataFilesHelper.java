/*
 * Defines the schema of data_files.db: a meta table with original size, blob count and usage
 * count, and a blobs table of id-keyed chunks.
 */
package app.archive;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for the data_files.db database that holds the exported data
 * split into blobs.
 */
public class DataFilesHelper extends SQLiteOpenHelper {

    public DataFilesHelper(Context context) {
        // Schema version 6; opening a database stored with a lower version runs onUpgrade.
        super(context, "data_files.db", null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table meta(original_size integer not null, blobs_count integer not null, usage_count integer not null);");
        sqLiteDatabase.execSQL("create table blobs(id integer primary key, blob mediumblob not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // An upgrade drops both tables and recreates them, discarding any stored export.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS meta");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS blobs");
        onCreate(sqLiteDatabase);
    }
}
