/*
 * Owns the GPS pipeline: refresh builds a LocationHistory and a GpsLocationThread (or a
 * GpsLocationProvider when location permission is missing), then subscribes the TrackCollector and
 * config. Platform callbacks for locations, providers, GPS status and fallback fixes are forwarded
 * to the current gpsThread. gpsThread pushes positions back to the subscribers through
 * snapshotListeners and notifyAccuracyLost. The listener list is locked on itself and copied
 * before any callbacks, so subscribers may add or remove themselves while being notified. refresh
 * must run before getLastLocation, getRecordedTrack, onLocationChanged or addListener, because
 * those use gpsThread or gpsSource without a null check.
 */
package app.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import app.activity.DrivingDetector;
import app.core.service.Refreshable;
import app.logs.client.ClientEventLogger;
import app.logs.client.ClientEventLoggerApi;
import app.logs.client.LogCategory2;
import app.logs.wrapper.LogEventSenderApi;
import app.model2.LocationInfo;
import app.model2.LocationList;
import app.security.crypto.CryptoMarker;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GpsLocationManager implements Sink, Refreshable, Timeout, GpsSource, LocationSource {
    public static final String TAG = GpsLocationManager.class.getSimpleName();
    public static final Logger LOG = LoggerFactory.getLogger(GpsLocationManager.class);

    public final Context context;
    public final DrivingDetector config;
    public final LogEventSenderApi eventLogger;
    public final ClientEventLoggerApi diagLog;
    public final LocationHistory.LocationHistoryListener factory;
    public final CryptoMarker prefs;

    /**
     * Subscribers that receive positions; every read or write synchronizes on this list.
     */
    public final List<LocationSubscriber> listeners = new ArrayList<>();

    /**
     * Holds recent accepted positions for getTrack; subscribed during refresh like any other
     * listener.
     */
    public final TrackCollector trackCollector = new TrackCollector();

    /**
     * Null until refresh assigns it; the callbacks that check for null do nothing before then.
     */
    public LocationHistory gpsSource;
    public GpsLocationThread gpsThread;

    public GpsLocationManager(Context context, LocationHistory.LocationHistoryListener listener, CryptoMarker prefs,
                              DrivingDetector config, LogEventSenderApi eventLogger) {
        this.config = config;
        this.context = context;
        this.eventLogger = eventLogger;
        // diagLog comes from the shared ClientEventLogger instance, not from the constructor
        // arguments, and is cast back to it wherever messages are sent to the server.
        this.diagLog = ClientEventLogger.getInstance();
        this.factory = listener;
        this.prefs = prefs;
    }

    @Override
    public void setInitLocation(LocationInfo location) {
        LOG.debug("Setting restoreRemainingLocations location: {}", location);
        if (this.gpsThread != null) {
            this.gpsThread.setInitLocation(location);
        }
    }

    public boolean removeListener(LocationSubscriber listener) {
        synchronized (this.listeners) {
            return this.listeners.remove(listener);
        }
    }

    @Override
    public void refresh() {
        this.gpsSource = new LocationHistory(this.factory, this.prefs, this.context);
        // gpsThread must exist before the addListener calls below, since addListener calls
        // notifyListener on it.
        this.gpsThread = createGpsImpl(this.gpsSource);
        ((ClientEventLogger) this.diagLog).logToServer(LogCategory2.GPS, TAG, "GPS implementation created %s", this.gpsThread);
        // Each addListener replays the current or init position to the new subscriber on the GPS
        // thread, if either is set.
        addListener(this.trackCollector);
        this.gpsSource.loadFromStorage(this.context);
        addListener(this.config);
    }

    /**
     * Falls back to the init location until the thread has computed a real position, and returns
     * null if neither exists.
     */
    public LocationInfo getLastLocation() {
        LocationInfo position = this.gpsThread.currentPosition;
        return position == null ? this.gpsThread.initLocation : position;
    }

    /**
     * Delegates to the LocationHistory built by the last refresh.
     */
    public LocationList getRecordedTrack() {
        return this.gpsSource.snapshot();
    }

    public boolean hasLocationPermission() {
        // Below API 23, permissions are granted at install and are treated as held. Either fine
        // or coarse permission is enough.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || this.context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || this.context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public void notifyAccuracyLost() {
        LOG.debug("notifyAccuracyLost");
        // Iterates a copy so a subscriber that unsubscribes inside positionLost does not disturb
        // the loop.
        for (LocationSubscriber listener : snapshotListeners()) {
            listener.positionLost();
        }
    }

    /**
     * Also destroys the GPS thread, but keeps the gpsThread reference, so later null-checked
     * callbacks still reach the destroyed instance.
     */
    public void clearListeners() {
        synchronized (this.listeners) {
            this.listeners.clear();
        }
        if (this.gpsThread != null) {
            this.gpsThread.destroy();
        }
    }

    @Override
    public void onGpsStatusChanged(int event) {
        if (this.gpsThread != null) {
            this.gpsThread.handleGpsStatus(event);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        LOG.debug("onLocationChanged({})", location);
        // Unlike the other callbacks here, this one does not check gpsThread for null, so refresh
        // must have run first.
        this.gpsThread.onLocationChanged(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        LOG.debug("onProviderDisabled({})", provider);
        if (this.gpsThread != null) {
            this.gpsThread.onProviderDisabled(provider);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        LOG.debug("onProviderEnabled({})", provider);
        if (this.gpsThread != null) {
            this.gpsThread.onProviderEnabled(provider);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LOG.warn("On status changed: {} {} {}", provider, Integer.valueOf(status), extras);
        if (this.gpsThread != null) {
            this.gpsThread.onStatusChanged(provider, status, extras);
        }
    }

    /**
     * The copy is taken under the lock and returned, so callers iterate it without holding the
     * lock.
     */
    public final Iterable<LocationSubscriber> snapshotListeners() {
        Iterable<LocationSubscriber> arrayList;
        synchronized (this.listeners) {
            arrayList = new ArrayList<>(this.listeners);
        }
        return arrayList;
    }

    /**
     * Null is ignored, and a duplicate is not stored twice. notifyListener still runs for a
     * duplicate, so re-adding an existing listener replays the current position to it again.
     */
    public void addListener(LocationSubscriber listener) {
        if (listener != null) {
            synchronized (this.listeners) {
                if (!this.listeners.contains(listener)) {
                    this.listeners.add(listener);
                }
            }
            this.gpsThread.notifyListener(listener);
        }
    }

    @Override
    public LocationList getTrack() {
        return this.trackCollector.getTrack();
    }

    @SuppressLint({"MissingPermission"})
    public final GpsLocationThread createGpsImpl(LocationHistory history) {
        // With permission the plain GpsLocationThread is built, otherwise GpsLocationProvider.
        // Both get a 1-second interval, a new LocationRecordFactory, this manager as owner and the
        // given history.
        if (hasLocationPermission()) {
            return new GpsLocationThread(this.context, 1, new LocationRecordFactory(), this, history);
        }
        return new GpsLocationProvider(this.context, 1, new LocationRecordFactory(), this, history);
    }

    @Override
    public void handleFallbackLocation(Location location) {
        LOG.debug("Setting fallback location: {}", location);
        if (this.gpsThread != null) {
            // Only forwarded when a thread exists, so fallback fixes that arrive before refresh
            // are dropped.
            this.gpsThread.handleFallbackLocation(location);
        }
    }
}
