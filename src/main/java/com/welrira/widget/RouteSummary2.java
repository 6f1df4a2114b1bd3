package com.welrira.widget;

import android.os.SystemClock;

/**
 * What a widget row shows about the route to one location: its duration and trip length, as
 * text, or null where unknown. The key is the id of the location it was fetched for. A summary
 * expires five minutes after it was fetched, as the newer widget's route cache does; one never
 * fetched is expired.
 */
public class RouteSummary2 {

	private static final long MAX_AGE = 300000L;

	public String key;
	public String duration;
	public String trip;

	private long updated = -1;

	public final void markUpdated() {
		this.updated = SystemClock.elapsedRealtime();
	}

	public final boolean isExpired() {
		return this.updated < 0 || SystemClock.elapsedRealtime() - this.updated > MAX_AGE;
	}
}
