/*
 * Caches route information per packed location in the widget_route_info_cache SQLite table and
 * builds fetchers for stale rows. loadRoutes picks rows flagged for update or older than five
 * minutes and pairs each with the last known location and a device id. saveRoutes stamps and
 * upserts results through upsertRoute, then refreshes the widget lists, and clearRoutes empties
 * the table. Each method that touches the table synchronizes on WidgetRouteInfoCache.LOCK and
 * opens and closes its own WidgetCacheDbHelper.
 */
package app.widget.cache

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.telephony.TelephonyManager
import app.geo2.GeoPoint
import app.permission.check.ContextPermissionChecker
import app.permission.check.PermissionChecker
import app.scheduling.RouteInfoFetcher
import app.scheduling.WidgetRouteInfo
import app.util.FormatUtils
import app.widget.provider.WidgetProvider

object WidgetRouteCache {
    val lock = Any()

    @SuppressLint("MissingPermission", "HardwareIds")
    fun readDeviceId(context: Context, permissionStateController: PermissionChecker): String {

        // The checker must be a ContextPermissionChecker or the cast throws ClassCastException;
        // without READ_PHONE_STATE the telephony lookup is skipped and "UNKNOWN" is returned.
        if ((permissionStateController as ContextPermissionChecker).isPermissionGranted("android.permission.READ_PHONE_STATE")) {
            val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val realId: String? = telMgr.deviceId
            // When FormatUtils.isNotBlank rejects the id, the method also falls through to
            // "UNKNOWN".
            if (FormatUtils.isNotBlank(realId)) {
                // the device id is handed out reversed
                val reversed: String? = StringBuilder(realId).reverse().toString()
                return reversed!!
            }
        }
        return "UNKNOWN"
    }

    /**
     * Returns an empty array, without opening the database, when WidgetRouteInfoCache has no last
     * location; every returned fetcher shares that location and one device id.
     */
    fun loadRoutes(context: Context, permissionStateController: PermissionChecker): Array<RouteInfoFetcher> {
        var infos: Array<RouteInfoFetcher>
        synchronized(WidgetRouteInfoCache.LOCK) {
            val fetcher = WidgetRouteInfoCache(context).lastLocation ?: return emptyArray()

            infos = ArrayList<RouteInfoFetcher>().also { infos ->
                val deviceId: String = readDeviceId(context, permissionStateController)

                WidgetCacheDbHelper(context, null, 2).also { db ->
                    db.writableDatabase.also { dbWriter ->
                        try {
                            dbWriter.beginTransaction()
                            WidgetCacheDbHelper.NEEDS_UPDATE_VALUE

                            // rows that need an update or are older than five minutes
                            dbWriter.query(
                                "widget_route_info_cache",
                                arrayOf("packed_location"),
                                buildString {
                                             // The selection and its arguments are "1" and now
                                             // minus 300000 ms on the elapsedRealtime clock; e.g.
                                             // at 1000000 the cutoff is 700000, so a row stamped
                                             // 650000 is picked even when needs_update is not 1.
                                             append("needs_update")
                                             append("=? or ")
                                             append("CAST(info_timestamp AS INTEGER)")
                                             append("<=CAST(? AS INTEGER)")
                                         },
                                arrayOf(
                                    1.toString(),
                                    (SystemClock.elapsedRealtime() - 300000L).toString()
                                ),
                                null,
                                null,
                                null
                            ).let { cursor ->
                                if (cursor.moveToFirst()) {
                                    // The do-while runs after moveToFirst so the first row is
                                    // included; each packed_location becomes a GeoPoint via
                                    // fromPacked.
                                    do {
                                        infos.add(
                                            RouteInfoFetcher(
                                                fetcher,
                                                GeoPoint.fromPacked(cursor.getLong(cursor.getColumnIndex("packed_location"))),
                                                deviceId
                                            )
                                        )
                                    } while (cursor.moveToNext())
                                }
                                cursor.close()
                            }
                        } finally {
                            dbWriter.endTransaction()
                            dbWriter.close()
                            db.close()
                        }
                    }
                }
            }.toTypedArray()
        }
        return infos
    }

    /**
     * Each pair is (packed location, route info); updateTimestamp runs on every info before it is
     * written, and rows are committed together only when the loop completes.
     */
    fun saveRoutes(infos: List<Pair<Long, WidgetRouteInfo>>, context: Context) {
        WidgetCacheDbHelper(context, null, 2).also { db ->
            synchronized(WidgetRouteInfoCache.LOCK) {
                db.writableDatabase.also { dbWriter ->
                    try {
                        dbWriter.beginTransaction()
                        for (info: Pair<Long, WidgetRouteInfo> in infos) {
                            info.second.updateTimestamp()
                            upsertRoute(info.first, info.second, dbWriter)
                        }
                        dbWriter.setTransactionSuccessful()
                    } finally {
                        dbWriter.endTransaction()
                        dbWriter.close()
                        db.close()
                    }
                }
                // Reached only after the database is closed without an exception, and still inside
                // the lock.
                WidgetProvider.refreshLists(context)
            }
        }
    }

    /**
     * Works on the caller's open database and leaves it open; a lookup on packed_location decides
     * between updating the row and inserting one.
     */
    fun upsertRoute(packedLocation: Long, info: WidgetRouteInfo, db: SQLiteDatabase) {

        db.query(
            "widget_route_info_cache",
            arrayOf("packed_location"),
            "packed_location" + "=?",
            arrayOf(packedLocation.toString()),
            null,
            null,
            null
        ).also { cursor ->
            ContentValues().also { values ->
                with(values) {
                    put("info_travel_time", info.travelTime)
                    put("info_desc", info.description)
                    put("info_timestamp", info.timestamp)
                    // Both branches write needs_update as
                    // WidgetCacheDbHelper.DIRTY_INFO_VALUE_DIRTY.
                    put("needs_update", WidgetCacheDbHelper.DIRTY_INFO_VALUE_DIRTY)
                }
                if (cursor.count > 0) {
                    db.update(
                        "widget_route_info_cache",
                        values,
                        "packed_location" + "=?",
                        arrayOf(packedLocation.toString())
                    )
                } else {
                    // The key column is added only for inserts, since updates find the row through
                    // the where clause.
                    values.put("packed_location", packedLocation)
                    db.insert("widget_route_info_cache", null, values)
                }
            }
        }.also {
            it.close()
        }
    }

    /**
     * Deletes every row in one committed transaction under the shared lock; unlike saveRoutes it
     * does not refresh the widget lists.
     */
    fun clearRoutes(context: Context) {
        WidgetCacheDbHelper(context, null, 2).also { db ->
            synchronized(WidgetRouteInfoCache.LOCK) {
                db.writableDatabase.also { dbWriter ->
                    try {
                        dbWriter.beginTransaction()
                        dbWriter.delete("widget_route_info_cache", null, null)
                        dbWriter.setTransactionSuccessful()
                    } finally {
                        dbWriter.endTransaction()
                        dbWriter.close()
                        db.close()
                    }
                }
            }
        }
    }
}
