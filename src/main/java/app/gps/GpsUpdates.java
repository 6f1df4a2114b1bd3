/*
 * Joins location source, GPS status listener and location callback roles in one type.
 */
package app.gps;

import android.location.GpsStatus;

public interface GpsUpdates extends LocationSource, GpsStatus.Listener, LocationCallback {
}
