package app.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import app.geo2.GeoPoint;
import app.model2.LocationInfo;

import g.e.b.b.e.k.a;
import g.e.b.b.e.k.e;
import g.e.b.b.k.c;
import g.e.b.b.k.d;

import java.util.Date;

import w.a.b;

public class FusedLocationProvider extends LocationProviderBase implements e.b, e.c, c, g.e.b.b.e.k.j_2 {

    public static final b LOG = w.a.c.a(FusedLocationProvider.class);

    public final Handler handler;
    public final LocationCallback listener;
    public final Looper looper;
    public final e apiClient;
    public final LocationRecordFactory sink;
    public boolean hasFix;
    public LocationProviderBase fallback;

    public boolean fastMode = true;

    public FusedLocationProvider(Context context, final LocationCallback listener, final Looper looper, LocationRecordFactory sink, Callback failureCallback) {
        super(context);
        this.listener = listener;
        this.looper = looper;
        this.sink = sink;
        // Results are posted through handler, so listener always runs on the given looper.
        this.handler = new Handler(looper);

        e.a apiClientBuilder = new e.a(context);

        apiClientBuilder.a((a) d.c);
        apiClientBuilder.a((e.b) this);
        apiClientBuilder.a((e.c) this);

        this.apiClient = apiClientBuilder.a();
        apiClient.c();

        // After 120 s fastMode is cleared between the two client calls. Only requests made after
        // that point in the connected callback use the slow settings.
        new Handler(looper).postDelayed(() -> {
            apiClient.d();

            fastMode = false;

            apiClient.c();
        }, 120000L);
    }

    @Override
    public void a(g.e.b.b.e.k.i_2 status) {
        // stopUpdates removes the update request only when this result reported success.
        hasFix = ((Status) status).f();
    }

    @SuppressLint("MissingPermission")
    @Override // connected
    public void c(Bundle result) {
        LOG.d("Connection to apiClient succeeded. (onConnected)");

        // May be null; onFix is then posted with null.
        Location location = d.d_3.a(apiClient);

        LocationInfo fix = null;
        if (location != null) {
            LocationFix locationFix = new LocationFix(location, false);
            Date time = new Date(locationFix.getTime());
            Date received = new Date(System.currentTimeMillis());
            // The first Float is fixed at 0. A missing bearing becomes NaN and a missing accuracy
            // becomes POSITIVE_INFINITY; the fix time is passed twice.
            fix = new LocationInfo(new GeoPoint(locationFix.getLatitude(), locationFix.getLongitude()), Float.valueOf(0.0f),
                    Float.valueOf(locationFix.location.hasBearing() ? locationFix.getBearing().floatValue() : Float.NaN), locationFix.getAccuracy(), time,
                    Float.valueOf(locationFix.location.hasAccuracy() ? locationFix.getAccuracy().floatValue() : Float.POSITIVE_INFINITY), received, time,
                    LocationRecordFactory.sourceOf(locationFix));
        }

        LOG.d("Initial fused location: {}", location);

        LocationInfo initial = fix;
        // The value is copied into a final local so the lambda can capture it.
        handler.post(() -> listener.onFix(initial));

        LocationRequest request = new LocationRequest();
        // fastMode is read at connection time, so one connection can never mix the fast and slow
        // values.
        if (fastMode) {
            request.d(100);
            request.a(500);
            request.b(1000);
        } else {
            request.d(102);
            request.a(60000);
            request.b(600000);
            request.o = 25;
        }

        // Updates are delivered on looper, and this object receives both the locations and the
        // result status.
        d.d_3.a(apiClient, request, this, looper).a(this);
    }

    @Override // failure
    public void a(ConnectionResult result) {
        LOG.d("Connection to apiClient failed. (onConnectionFailed)");

        // On connection failure a NetworkGpsLocationProvider takes over, and stopUpdates later
        // stops it.
        fallback = new NetworkGpsLocationProvider(locationManager, listener, looper, sink);
    }

    @Override // suspended
    public void b(int cause) {
        LOG.d("Connection to apiClient suspended. (onConnectionSuspended)");
    }

    // updated
    @Override
    public void a(final Location location) {
        LOG.d("Location received: {}", location);
        // Raw locations reach the listener without any filtering.
        listener.onLocation(location);
    }

    @Override
    public void stopUpdates() {
        // The field is cleared so that a second stopUpdates does not stop the fallback again.
        if (fallback != null) {
            fallback.stopUpdates();
            fallback = null;
        }

        if (apiClient.g()) {
            if (hasFix) {
                d.d_3.a(apiClient, this);
            }

            apiClient.a((e.b) this);
            apiClient.b((e.c) this);
        }

        // This runs even when apiClient.g() returns false.
        apiClient.d();
    }
}
