package app.gps;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands the network provider's locations to the callback as fallback locations; the provider's
 * state changes are not passed on.
 */
public class LocationCallbackAdapter implements LocationListener {
    public final LocationCallback callback;

    public LocationCallbackAdapter(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.callback.handleFallbackLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
