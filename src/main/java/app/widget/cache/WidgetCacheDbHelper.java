/*
 * Opens the SQLite database that caches widget route info, one row per packed location. The schema
 * is built once in the static block, onCreate runs it, and onUpgrade drops the table and runs it
 * again. The Companion only hands back constants.
 */
package app.widget.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetCacheDbHelper extends SQLiteOpenHelper {
    public static final int FLAGS = 0;
    public static final String CREATE_TABLE_SQL;
    public static final Companion Companion = new Companion(null);
    public static final int DB_VERSION = 1;
    /**
     * needs_update of a row whose info must be fetched again.
     */
    public static final int NEEDS_UPDATE_VALUE = 1;
    /**
     * needs_update stored together with freshly fetched info.
     */
    public static final int DIRTY_INFO_VALUE_DIRTY = 0;

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        if (sQLiteDatabase != null) {
            sQLiteDatabase.execSQL(CREATE_TABLE_SQL);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        // Any version change discards every cached row, so the table comes back empty and all
        // route info has to be fetched again.
        if (sQLiteDatabase != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("drop table ");
            sb.append("widget_route_info_cache");
            sb.append(';');
            sQLiteDatabase.execSQL(sb.toString());
        }
        onCreate(sQLiteDatabase);
    }

    public static final int getVersion() {
        return DB_VERSION;
    }

    public WidgetCacheDbHelper(Context context, SQLiteDatabase.CursorFactory cursorFactory, int mask) {
        // A set 2 bit in mask replaces the cursor factory with null, so mask 2 gets the default
        // factory. The file has the table's name and is opened at version 2, so a file stored at
        // an older version goes through onUpgrade.
        super(context, "widget_route_info_cache", (mask & 2) != 0 ? null : cursorFactory, 2);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
    }

    public static final class Companion {
        public final int getFlags() {
            return WidgetCacheDbHelper.FLAGS;
        }

        public final int getSchemaVersion() {
            WidgetCacheDbHelper.getVersion();
            return 1;
        }

        public Companion(Object marker) {
        }
    }

    static {
        // packed_location is the integer primary key, so a location has at most one row, and every
        // column is not null, which is why inserts fill the text columns with empty strings.
        StringBuilder sb = new StringBuilder();
        sb.append("create table ");
        sb.append("widget_route_info_cache");
        sb.append('(');
        sb.append("packed_location");
        sb.append(" integer primary key,");
        sb.append("info_travel_time");
        sb.append(" text not null,");
        sb.append("info_desc");
        sb.append(" text not null,");
        sb.append("info_timestamp");
        sb.append(" text not null,");
        sb.append("needs_update");
        sb.append(" integer not null");
        sb.append(");");
        CREATE_TABLE_SQL = sb.toString();
    }
}
