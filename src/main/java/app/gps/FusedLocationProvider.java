/*
 * Connects a Google Play Services client for the fused location API as soon as it is built. When
 * the client connects, it posts the last known location as the initial fix and requests continuous
 * updates on the given looper. For the first two minutes it uses a high-accuracy request. A
 * scheduled task then disconnects, clears fastMode and reconnects, so the next onConnected asks
 * for balanced, power-saving updates instead. Each update goes to the listener's
 * handleFallbackLocation. A failed connection starts a network/GPS provider. stopUpdates cancels
 * the pending switch, stops that provider and disconnects.
 */
package app.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import app.geo2.GeoPoint;
import app.model2.LocationInfo;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import java.util.Date;

import org.slf4j.Logger;

public class FusedLocationProvider extends LocationProviderBase implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback {

    public static final Logger LOG = org.slf4j.LoggerFactory.getLogger(FusedLocationProvider.class);

    public final Handler handler;
    public final LocationCallback listener;
    public final Looper looper;
    public final GoogleApiClient apiClient;
    public final LocationRecordFactory sink;
    /**
     * Set from the result of the update request, not from any received location; stopUpdates
     * removes updates only while it is true.
     */
    public boolean hasFix;
    /**
     * Stays null until a connection fails; each further failure stops the previous instance before
     * replacing it.
     */
    public LocationProviderBase fallback;

    /**
     * Read by onConnected to pick the request; it stays true until the two-minute task clears it.
     */
    public boolean fastMode = true;

    public FusedLocationProvider(Context context, final LocationCallback listener, final Looper looper, LocationRecordFactory sink, Handler.Callback failureCallback) {
        super(context);
        this.listener = listener;
        this.looper = looper;
        this.sink = sink;
        this.handler = new Handler(looper);

        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(context);

        apiClientBuilder.addApi((Api) LocationServices.API);
        apiClientBuilder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        apiClientBuilder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);

        this.apiClient = apiClientBuilder.build();
        // Connecting is asynchronous; the result arrives later through onConnected or
        // onConnectionFailed.
        apiClient.connect();

        // The task is posted with this object as its token, so removeCallbacksAndMessages(this) in
        // stopUpdates can cancel it. It runs 120000 ms (two minutes) of uptime after construction,
        // and that clock does not advance during deep sleep.
        handler.postAtTime(() -> {
            // Reconnecting forces a fresh onConnected, which sees fastMode false and issues the
            // slower request.
            apiClient.disconnect();

            fastMode = false;

            apiClient.connect();
        }, this, SystemClock.uptimeMillis() + 120000L);
    }

    @Override
    public void onResult(Result status) {
        // The cast relies on the result being a Status, which is what the update request
        // registered below delivers.
        hasFix = ((Status) status).isSuccess();
    }

    @SuppressLint("MissingPermission")
    @Override // connected
    public void onConnected(Bundle result) {
        LOG.error("Connection to apiClient succeeded. (onConnected)");

        // Null when no location is cached; in that case the listener receives a null initial fix.
        Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);

        LocationInfo fix = null;
        if (location != null) {
            LocationFix locationFix = new LocationFix(location, false);
            Date time = new Date(locationFix.getTime());
            Date received = new Date(System.currentTimeMillis());
            // Speed is fixed at 0. Bearing is NaN when the location has none, and accuracy is
            // positive infinity when it has none. The fix time fills both time slots, and received
            // is the current wall-clock time.
            fix = new LocationInfo(new GeoPoint(locationFix.getLatitude(), locationFix.getLongitude()), Float.valueOf(0.0f),
                    Float.valueOf(locationFix.location.hasBearing() ? locationFix.getBearing().floatValue() : Float.NaN), locationFix.getAccuracy(), time,
                    Float.valueOf(locationFix.location.hasAccuracy() ? locationFix.getAccuracy().floatValue() : Float.POSITIVE_INFINITY), received, time,
                    LocationRecordFactory.providerType(locationFix));
        }

        LOG.error("Initial fused location: {}", location);

        // This copy exists because the lambda below can only capture an effectively final
        // variable, and fix is reassigned above.
        LocationInfo initial = fix;
        // Posted so the listener receives the initial fix on the looper's thread rather than
        // inside this callback.
        handler.post(() -> listener.setInitLocation(initial));

        LocationRequest request = new LocationRequest();
        // Fast mode requests high accuracy with a 500 ms interval and a 1000 ms fastest interval.
        // Otherwise the request is balanced power with a 60 s interval, a 600 s fastest interval
        // and a 25 m minimum displacement.
        if (fastMode) {
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            request.setInterval(500);
            request.setFastestInterval(1000);
        } else {
            request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            request.setInterval(60000);
            request.setFastestInterval(600000);
            request.setSmallestDisplacement(25);
        }

        // Updates are delivered on the given looper, and the result callback sets hasFix.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, this, looper).setResultCallback(this);
    }

    @Override // failure
    public void onConnectionFailed(ConnectionResult result) {
        LOG.error("Connection to apiClient failed. (onConnectionFailed)");

        // Stops the earlier fallback first so that two fallback providers never run at once.
        if (fallback != null) {
            fallback.stopUpdates();
        }
        // Built from the locationManager inherited from LocationProviderBase.
        fallback = new NetworkGpsLocationProvider(locationManager, listener, looper, sink);
    }

    @Override // suspended
    public void onConnectionSuspended(int cause) {
        // Only logs; no reconnect is attempted here.
        LOG.error("Connection to apiClient suspended. (onConnectionSuspended)");
    }

    // updated
    @Override
    public void onLocationChanged(final Location location) {
        LOG.error("Location received: {}", location);
        // Fused updates take the same path as locations from a fallback provider.
        listener.handleFallbackLocation(location);
    }

    @Override
    public void stopUpdates() {
        // Cancels the two-minute switch if it has not run yet.
        handler.removeCallbacksAndMessages(this);

        if (fallback != null) {
            fallback.stopUpdates();
            fallback = null;
        }

        // Updates are removed and callbacks unregistered only while the client is connected.
        if (apiClient.isConnected()) {
            if (hasFix) {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            }

            apiClient.unregisterConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
            apiClient.unregisterConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
        }

        // This runs even when apiClient.isConnected() returns false.
        apiClient.disconnect();
    }
}
