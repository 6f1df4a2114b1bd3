/*
 * Base for location providers built on one LocationManager, either passed in or fetched from the
 * context's "location" system service; subclasses define how updates stop.
 */
package app.gps;

import android.content.Context;
import android.location.LocationManager;

public abstract class LocationProviderBase {
    public final LocationManager locationManager;

    public LocationProviderBase(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    public LocationProviderBase(Context context) {
        this.locationManager = (LocationManager) context.getSystemService("location");
    }

    public abstract void stopUpdates();
}
