/*
 * Caches travel time and description per favorite destination in the widget SQLite table, keyed by
 * the destination's packed location. update seeds an empty, needs-update row for each favorite not
 * yet stored, and getRouteInfo reads one destination's row and flags it for refetch when no info
 * comes back. Each database call opens its own helper and runs one transaction while holding the
 * lock shared with WidgetRouteCache. The last location comes from preferences, not from the
 * database.
 */
package app.widget.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.ViewUtils;
import app.model2.FavoriteLocation;
import app.model2.Waypoint;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.preferences.BasePreferences;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.scheduling.WidgetRouteInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class WidgetRouteInfoCache {
    public static final Companion Companion = new Companion(null);
    /**
     * This is the object WidgetRouteCache.INSTANCE returns from getLock, so code synchronizing on
     * it there excludes the database work here.
     */
    public static final Object LOCK = WidgetRouteCache.INSTANCE.getLock();
    public final Context context;

    public static final class Companion {
        public final Object getLOCK() {
            return WidgetRouteInfoCache.LOCK;
        }

        /**
         * Reads two packed positions from the default preferences under the application context's
         * monitor and returns null when both are unset. Example: a widget value of -1 and a set
         * last known value give the point unpacked from the last known one.
         */
        public final GeoPoint loadLastLocation(Context context) {
            GeoPoint point = null;
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "context.applicationContext");
                synchronized (applicationContext) {
                    BasePreferences<PrefKey> defaultPreferences = new DefaultPreferences(context);
                    long widgetLocation = defaultPreferences.getLong(PrefKey.LAST_WIDGET_LOCATION);
                    long knownLocation = defaultPreferences.getLong(PrefKey.LAST_KNOWN_LOCATION);
                    // the widget's own location wins over the last known one; -1 means unset
                    if (widgetLocation != -1L) {
                        point = GeoPoint.fromPacked(widgetLocation);
                    } else if (knownLocation != -1L) {
                        point = GeoPoint.fromPacked(knownLocation);
                    }
                }
                return point;
            }
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        public Companion(Object marker) {
        }
    }

    public WidgetRouteInfoCache(Context context2) {
        if (context2 != null) {
            this.context = context2;
        } else {
            Intrinsics.checkParameterIsNotNull(context2, "context");
            throw null;
        }
    }

    /**
     * Java monitors are reentrant, so locking the application context here and again inside
     * loadLastLocation on the same thread does not block.
     */
    public final GeoPoint getLastLocation() {
        Context applicationContext = this.context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) applicationContext, "context.applicationContext");
        GeoPoint point;
        synchronized (applicationContext) {
            point = Companion.loadLastLocation(this.context);
        }
        return point;
    }

    public final WidgetRouteInfo getRouteInfo(Coordinate lastLocation, Coordinate destination) {
        if (destination == null) {
            Intrinsics.checkParameterIsNotNull(destination, "destination");
            throw null;
        }
        // A null current location yields empty description and travel time without opening the
        // database; destination must still be non-null.
        if (lastLocation == null) {
            return new WidgetRouteInfo("", "");
        }
        GeoPoint point = GeoPoint.fromCoordinate(destination);
        SQLiteOpenHelper helper = new WidgetCacheDbHelper(this.context, null, 2);
        synchronized (LOCK) {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                db.beginTransaction();
                // The destination is looked up by its packed long, passed as the string argument
                // of the packed_location=? selection.
                long key = point.toPacked();
                String selection = new StringBuilder().append("packed_location").append("=?").toString();
                String[] selectionArgs = new String[]{String.valueOf(key)};
                Cursor cursor = db.query("widget_route_info_cache", null, selection, selectionArgs, null, null, null,
                        null);
                WidgetRouteInfo info = WidgetRouteInfo.fromCursor(cursor);
                cursor.close();
                // When the cursor yields no info, the caller gets empty info and markUnfresh flags
                // the stored row for this key; it inserts nothing, so a key with no row stays
                // absent until update adds it.
                if (info == null) {
                    info = new WidgetRouteInfo("", "");
                    Intrinsics.checkExpressionValueIsNotNull(db, "db");
                    markUnfresh(key, db);
                }
                db.setTransactionSuccessful();
                return info;
            } finally {
                db.endTransaction();
                db.close();
                helper.close();
            }
        }
    }

    /**
     * Adds a placeholder row for every favorite whose packed location is not in the table yet;
     * existing rows and rows of removed favorites are left as they are.
     */
    public final void update(List<? extends FavoriteLocation> list) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        }
        SQLiteOpenHelper helper = new WidgetCacheDbHelper(this.context, null, 2);
        Collection collection = new ArrayList<>(ViewUtils.sizeOrDefault((Iterable) list, 10));
        Iterator<? extends FavoriteLocation> iterator = list.iterator();
        while (iterator.hasNext()) {
            Waypoint location = iterator.next().location;
            Intrinsics.checkExpressionValueIsNotNull(location, "it.location");
            collection.add(GeoPoint.fromCoordinate(location.getLocationInfo()).toPacked());
        }
        List keys = kotlin.collections.CollectionsKt.toMutableList(collection);
        synchronized (LOCK) {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                Cursor cursor = db.query("widget_route_info_cache", new String[]{"packed_location"}, null, null, null,
                        null, null);
                // keep only the locations that have no cached row yet
                if (cursor.moveToFirst()) {
                    do {
                        // Removes one matching key per stored row, so each location that is
                        // already cached is skipped once.
                        keys.remove(Long.valueOf(cursor.getLong(cursor.getColumnIndex("packed_location"))));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                for (Number number : (List<Number>) keys) {
                    long packedLocation = number.longValue();
                    // Empty texts and timestamp 0 satisfy the not-null columns, and needs_update 1
                    // marks the row for fetching. Two favorites with the same packed location give
                    // two inserts; the second conflicts with the primary key, which
                    // SQLiteDatabase.insert reports by returning -1 instead of throwing.
                    ContentValues values = new ContentValues();
                    values.put("packed_location", Long.valueOf(packedLocation));
                    values.put("info_desc", "");
                    values.put("info_travel_time", "");
                    values.put("info_timestamp", Integer.valueOf(0));
                    WidgetCacheDbHelper.Companion.getSchemaVersion();
                    values.put("needs_update", Integer.valueOf(1));
                    db.insert("widget_route_info_cache", null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
        helper.close();
    }

    /**
     * Sets needs_update to 1 on the row matching key through the caller's open database, so the
     * change joins the caller's transaction; nothing is opened or closed here.
     */
    public final void markUnfresh(long key, SQLiteDatabase sQLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        WidgetCacheDbHelper.Companion.getSchemaVersion();
        contentValues.put("needs_update", Integer.valueOf(1));
        StringBuilder sb = new StringBuilder();
        sb.append("packed_location");
        sb.append("=?");
        sQLiteDatabase.update("widget_route_info_cache", contentValues, sb.toString(), new String[]{String.valueOf(key)});
    }
}
