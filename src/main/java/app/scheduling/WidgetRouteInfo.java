/*
 * Value holder for one route's travel time and description, plus a timestamp in
 * SystemClock.elapsedRealtime milliseconds. It can be rebuilt from a single database row.
 */
package app.scheduling;

import android.database.Cursor;
import android.os.SystemClock;

public class WidgetRouteInfo {

	public final String travelTime;
	public final String description;
	/**
	 * Stays 0 until updateTimestamp or the three-argument constructor sets it. elapsedRealtime
	 * counts from boot, so stored values compare only within one boot.
	 */
	public long timestamp;

	public WidgetRouteInfo(String travelTime, String description) {
		this.travelTime = travelTime;
		this.description = description;
	}

	public WidgetRouteInfo(String travelTime, String description, long timestamp) {
		this.travelTime = travelTime;
		this.description = description;
		this.timestamp = timestamp;
	}

	public void updateTimestamp() {
		this.timestamp = SystemClock.elapsedRealtime();
	}

	@Override public String toString() {
		return "WidgetRouteInfo {" +
			"travelTime='" + travelTime + '\'' +
			", description='" + description + '\'' +
			", time=" + timestamp +
			'}';
	}

	public static WidgetRouteInfo fromCursor(Cursor cursor) {
		// A key must match at most one row: more rows throw, none returns null, and exactly one is
		// read from the info_ columns.
		if (cursor.getCount() > 1) {
			throw new IllegalStateException("Too much rows with same key!!!");
		} else if (cursor.moveToFirst()) {
			return new WidgetRouteInfo(
					cursor.getString(cursor.getColumnIndex("info_travel_time")),
					cursor.getString(cursor.getColumnIndex("info_desc")),
					cursor.getLong(cursor.getColumnIndex("info_timestamp")));
		} else {
			return null;
		}
	}
}
