/*
 * Forwards each of the four Android location callbacks unchanged to one wrapped listener, so a
 * subclass can override one callback and still pass the others through.
 */
package app.gps;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class ForwardingLocationListener implements LocationListener {

    /**
     * Must be non-null, because every callback calls it directly without a check.
     */
    public final LocationListener delegate;

    public ForwardingLocationListener(LocationListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.delegate.onLocationChanged(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        this.delegate.onProviderDisabled(provider);
    }

    @Override
    public void onProviderEnabled(String provider) {
        this.delegate.onProviderEnabled(provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        this.delegate.onStatusChanged(provider, status, extras);
    }
}
