/*
 * Extends Android's LocationListener with one entry for locations from a fallback source and one
 * for the initial fix, which FusedLocationProvider may pass as null.
 */
package app.gps;

import android.location.Location;
import android.location.LocationListener;

import app.model2.LocationInfo;

public interface LocationCallback extends LocationListener {
    void handleFallbackLocation(Location location);

    void setInitLocation(LocationInfo location);
}
