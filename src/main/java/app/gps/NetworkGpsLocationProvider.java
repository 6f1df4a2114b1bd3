/*
 * Supplies network location updates and seeds the caller with an initial location. On construction
 * it takes the newer of the last known GPS and network locations and turns it into an approximated
 * LocationInfo. It passes that record, or null, to the callback, then registers a
 * LocationCallbackAdapter for network updates on the given looper. stopUpdates unregisters that
 * same adapter.
 */
package app.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import app.model2.LocationInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkGpsLocationProvider extends LocationProviderBase {
    public static final Logger LOG;
    public final LocationRecordFactory recorder;
    public final LocationListener listener;

    public NetworkGpsLocationProvider(Context context, LocationCallback eventListener, Looper messageLooper, LocationRecordFactory recordFactory) {
        super(context);
        this.listener = new LocationCallbackAdapter(eventListener);
        this.recorder = recordFactory;
        // This call must follow the assignments above, because requestLocationUpdates uses both
        // recorder and listener.
        this.requestLocationUpdates(eventListener, messageLooper);
    }

    public NetworkGpsLocationProvider(LocationManager manager, LocationCallback eventListener, Looper messageLooper, LocationRecordFactory recordFactory) {
        super(manager);
        this.listener = new LocationCallbackAdapter(eventListener);
        this.recorder = recordFactory;
        this.requestLocationUpdates(eventListener, messageLooper);
    }

    @SuppressLint({"MissingPermission"})
    public final void requestLocationUpdates(LocationCallback callback, Looper looper) {
        Location recentLocation = this.locationManager.getLastKnownLocation("gps");
        Location recentNetworkLocation = this.locationManager.getLastKnownLocation("network");
        // only the newer of the two last known locations is used
        if (recentLocation != null && recentNetworkLocation != null) {
            // On equal times GPS wins and the network location is dropped.
            if (recentLocation.getTime() >= recentNetworkLocation.getTime()) {
                recentNetworkLocation = null;
            } else {
                recentLocation = null;
            }
        }

        // Bearing comes only from a GPS location that has one; otherwise it is NaN, which includes
        // every case where the network location won.
        float bearing = recentLocation != null && recentLocation.hasBearing() ? recentLocation.getBearing() : Float.NaN;
        boolean hasGps = recentLocation != null;
        boolean hasNetwork = recentNetworkLocation != null;
        LocationInfo locationInfo = null;
        if (hasGps || hasNetwork) {
            Location seedLocation = hasGps ? recentLocation : recentNetworkLocation;
            LocationFix seedFix = new LocationFix(seedLocation, false);
            // Speed 0 with approximated set, so the record's first accuracy value is 0; hasGps
            // goes in as hasFix but has no effect once approximated is true.
            locationInfo = this.recorder.createRecord(seedFix, 0.0F, bearing, hasGps, true);
        }

        // Called even when neither last known location exists, in which case the callback receives
        // null.
        callback.setInitLocation(locationInfo);

        try {
            // Asks for network updates at most every 10000 ms and 25 m. A failure here, such as a
            // SecurityException, is only logged, and the seed has already been delivered.
            this.locationManager.requestLocationUpdates("network", 10000L, 25.0F, this.listener, looper);
        } catch (Exception cause) {
            LOG.error("Unable to register for location updates", cause);
        }

    }

    @Override
    public void stopUpdates() {
        this.locationManager.removeUpdates(this.listener);
    }

    static {
        LOG = LoggerFactory.getLogger(NetworkGpsLocationProvider.class);
    }
}
