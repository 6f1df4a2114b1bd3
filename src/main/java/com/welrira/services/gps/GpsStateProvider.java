package com.welrira.services.gps;

import android.content.Context;
import android.location.LocationManager;

/**
 * Tells whether the device's GPS provider is switched on.
 */
public final class GpsStateProvider {

    public final Context context;

    public GpsStateProvider(Context context) {
        this.context = context;
    }

    public boolean getGpsState() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
