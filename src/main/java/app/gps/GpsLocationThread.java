/*
 * Runs a HandlerThread that owns GPS updates. The constructor starts the thread and registers for
 * "gps" updates on its looper. It also adds a GPS status listener and a broadcast receiver for GPS
 * enable and fix changes, and starts a 3-second watchdog. Raw fixes go from onLocationChanged into
 * handleLocation, which feeds FixState, rebuilds currentPosition and pushes it through
 * notifyPosition to the owner's listeners; network fixes go through handleFallbackLocation
 * instead. Provider and GPS status changes clear fix state or restart updates when fixes stop
 * changing, with lastChangeTime and restarting shared by these paths. destroy removes the
 * registrations and quits the looper.
 */
package app.gps;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import app.core.brand.DebugFlags;
import app.geo2.GeoPoint;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.logs.wrapper.LogEventSender;
import app.model2.LocationInfo;

import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.CrashEvent;
import com.welrira.scribe.model.events.GpsLocationUpdatedEvent;
import com.welrira.scribe.model.events.LegacyLogEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GpsLocationThread extends HandlerThread implements GpsEventListener {
    public static final String TAG = GpsLocationThread.class.getSimpleName();
    public static final Logger LOG = LoggerFactory.getLogger(GpsLocationThread.class);
    /**
     * Milliseconds (2.5 minutes) handleLocation waits without a change before restarting GPS, used
     * when FixState reports fresh.
     */
    private static final long GPS_MAX_STALE_INTERVAL = 150000;
    /**
     * Accuracy limit in metres: a fix with a smaller accuracy value is handled like a GPS fix even
     * when it comes from another provider.
     */
    private static final float MIN_NETWORK_LOCATION_ACCURACY = 16.0f;
    public final FixState fixState;
    public final LocationManager localLocationManager;
    public final LocationProviderBase provider;
    public final Handler handler;
    public final int intervalSeconds;
    public final LocationRecordFactory filter;
    public final GpsUpdates owner;
    public final LocationHistory source;
    /**
     * Seed position from setInitLocation, served by notifyListener and the manager until
     * updateCurrentPosition yields a real position, which clears it.
     */
    public volatile LocationInfo initLocation;
    public volatile LocationInfo currentPosition;
    /**
     * Set once restartIfStale triggers a restart and cleared on status event 1; while set, status
     * event 2 does not start another restart.
     */
    public volatile boolean restarting;
    /**
     * Starts at -1 so the first provider status always differs and is handled.
     */
    public int gpsStatus = -1;
    public long lastLogTime;
    /**
     * elapsedRealtime in ms of the last counted change; the watchdog and restartIfStale measure
     * staleness from it.
     */
    public long lastChangeTime;
    public Boolean everFixed;
    public final Context context;
    /**
     * Latest network location kept by handleFallbackLocation; updateCurrentPosition uses it only
     * when FixState has no location.
     */
    public Location lastLocation;
    public final LocationListener locationListener = new ForwardingLocationListener(this);
    /**
     * Broadcast status changes are handled as if they came from the "gps" provider.
     */
    public final BroadcastReceiver statusReceiver = new GpsStatusReceiver(status -> {
        LOG.error("Gps status receiver: new status {}", Integer.valueOf(status));
        handleProviderStatus("gps", status);
    });
    /**
     * Posted 1.5 s after GPS turns temporarily unavailable and removed again when GPS reports
     * available.
     */
    public final Runnable fallbackRunnable;

    /**
     * Runs every 3 s on the handler. If more than 3 s have passed since lastChangeTime, it
     * re-handles FixState's last location as not forced, for example lastChangeTime 10000 and now
     * 13500 gives 13000 < 13500. A null last location leads to the 60 s stale-restart check. It
     * reposts itself, so it keeps running until the looper quits.
     */
    public class WatchdogTask implements Runnable {
        @Override
        public void run() {
            long ts = SystemClock.elapsedRealtime();
            if (GpsLocationThread.this.lastChangeTime + 3000 < ts) {
                GpsLocationThread.this.handleLocation(GpsLocationThread.this.fixState.lastLocation, false);
                LOG.debug("Handle with false (notNew) {}", Long.valueOf(GpsLocationThread.this.lastChangeTime));
                ((LogEventSender) ((GpsLocationManager) GpsLocationThread.this.owner).eventLogger).sendEvent(new LegacyLogEvent("GPS", LogCategory.GPS, "watchdog runable lastChangeTime: " + GpsLocationThread.this.lastChangeTime));
            }
            GpsLocationThread.this.handler.postDelayed(this, 3000);
        }
    }

    public GpsLocationThread(Context context, int intervalSeconds, LocationRecordFactory filter, GpsUpdates owner, LocationHistory source) {
        // Order matters: start() must precede getLooper() so the looper exists, and the Handler is
        // built on that looper so all posted work runs on this thread.
        super("GPS handler", 7);
        this.context = context;
        this.fixState = new FixState(filter);
        this.intervalSeconds = intervalSeconds;
        this.filter = filter;
        this.owner = owner;
        this.source = source;
        start();
        Looper looper = getLooper();
        this.handler = new Handler(looper);
        this.localLocationManager = (LocationManager) context.getSystemService("location");
        // Starting the clock at construction means staleness is measured from creation until the
        // first change.
        this.lastChangeTime = SystemClock.elapsedRealtime();
        this.provider = createFallbackProvider(context, looper, owner, filter);
        registerLocationUpdates();
        // Posted rather than called directly, so the GPS status listener is added from this
        // thread.
        this.handler.post(this::registerGpsStatus);
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("android.location.GPS_ENABLED_CHANGE");
        filter1.addAction("android.location.GPS_FIX_CHANGE");
        // The receiver is given the handler, so its callbacks run on this thread.
        context.registerReceiver(this.statusReceiver, filter1, null, this.handler);
        this.fallbackRunnable = new GpsFallbackRunnable(owner);
        scheduleWatchdog();
    }

    public LocationProviderBase createFallbackProvider(Context context, Looper looper, LocationCallback listener, LocationRecordFactory filter) {
        // A result of 0 is the Play services success code; only then is the fused provider used,
        // otherwise the network provider. Both deliver on this thread's looper.
        if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
            LOG.error("Fallback: fused");
            return new FusedLocationProvider(context, listener, looper, filter, null);
        }
        LOG.error("Fallback: network");
        return new NetworkGpsLocationProvider(context, listener, looper, filter);
    }

    /**
     * If unregistering the receiver throws, a crash event is sent and the exception rethrown, so
     * the looper is not quit in that case. Quitting the looper stops the watchdog and any pending
     * posts.
     */
    public void destroy() {
        ((ClientEventLogger) ((GpsLocationManager) this.owner).diagLog).logToServer(LogCategory2.GPS, TAG, "onDestroy", new Object[0]);
        this.localLocationManager.removeGpsStatusListener(this.owner);
        this.provider.stopUpdates();
        this.localLocationManager.removeUpdates(this.locationListener);
        try {
            this.context.unregisterReceiver(this.statusReceiver);
        } catch (Exception e) {
            ((LogEventSender) ((GpsLocationManager) this.owner).eventLogger).sendEvent(new CrashEvent(LogCategory.SYSTEM, String.format("Exception on receiver unregistering impl=%s, r=%s, c=%s", new Object[]{this, this.statusReceiver, this.context}), "An error occured while unregistering receiver impl", e));
            throw e;
        }
        Looper looper = getLooper();
        if (looper != null) {
            looper.quit();
        }
    }

    @SuppressLint({"MissingPermission"})
    public void registerLocationUpdates() {
        try {
            // Interval is intervalSeconds converted to ms, with a minimum distance of 0, so fixes
            // come regardless of movement. Failures such as a missing permission are only logged.
            this.localLocationManager.requestLocationUpdates("gps", (long) (this.intervalSeconds * 1000), 0.0f, this.locationListener, getLooper());
        } catch (Exception e) {
            LOG.error("Unable to register GPS listener", e);
        }
    }

    public void restartGps() {
        ((ClientEventLogger) ((GpsLocationManager) this.owner).diagLog).logToServer(LogCategory2.GPS, TAG, "Restart Gps", new Object[0]);
        LOG.debug("Restart gps");
        this.localLocationManager.removeUpdates(this.locationListener);
        // Re-registration waits 250 ms after removal and runs on the handler.
        this.handler.postDelayed(this::registerLocationUpdates, 250);
    }

    public void scheduleWatchdog() {
        this.handler.postDelayed(new WatchdogTask(), 3000);
    }

    /**
     * Prefers FixState's built position. Otherwise it builds a record from the network
     * lastLocation with speed converted from m/s to km/h (10 m/s becomes 36) and not flagged as
     * GPS; otherwise it yields null. A non-null result clears initLocation so the seed is not
     * served again.
     */
    public final LocationInfo updateCurrentPosition() {
        this.currentPosition = this.fixState.lastLocation != null ? this.fixState.buildPosition() : this.lastLocation == null ? null : this.filter.createRecord(new LocationFix(this.lastLocation, false), this.lastLocation.getSpeed() * 3.6f, this.lastLocation.getBearing(), false, false);
        if (this.currentPosition != null) {
            this.initLocation = null;
        }
        return this.currentPosition;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every callback, including a null one, is first handed to the history as a non-GPS fix
        // before any filtering.
        this.source.onNetworkLocation(new LocationFix(location, false));
        ((ClientEventLogger) ((GpsLocationManager) this.owner).diagLog).logToServer(LogCategory2.GPS, TAG, "onLocationChanged(%s), lon=%s; lat=%s", location, location != null ? Double.valueOf(location.getLongitude()) : "-", location != null ? Double.valueOf(location.getLatitude()) : "-");
        LOG.debug("onLocationChanged({})", location);
        if (location != null) {
            // The timestamp is overwritten with the receipt time so later age checks use this
            // clock.
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        }
        // Null and non-network locations take the GPS path, where a null or (0, 0) location
        // becomes null and only triggers the stale check; network locations go to the fallback
        // path.
        if (location == null || !isNetworkProvider(location.getProvider())) {
            Location accepted = isValidLocation(location) ? location : null;
            handleLocation(accepted, false);
            return;
        }
        handleFallbackLocation(location);
    }

    public static boolean isValidLocation(Location location) {
        // Only the exact point (0, 0) is rejected; a point with just one zero coordinate passes.
        return location != null && (location.getLatitude() != 0.0d || location.getLongitude() != 0.0d);
    }

    @Override
    public void onProviderDisabled(String provider) {
        ((ClientEventLogger) ((GpsLocationManager) this.owner).diagLog).logToServer(LogCategory2.GPS, TAG, "onProviderDisabled(%s)", provider);
        LOG.debug("onProviderDisabled({})", provider);
        // A disabled GPS clears FixState and tells listeners the position is lost; a disabled
        // network provider only drops the fallback location.
        if (isGpsProvider(provider)) {
            clearGpsLocation2();
        } else if (isNetworkProvider(provider)) {
            this.lastLocation = null;
        }
        updateCurrentPosition();
    }

    @Override
    public void onProviderEnabled(String provider) {
        ((ClientEventLogger) ((GpsLocationManager) this.owner).diagLog).logToServer(LogCategory2.GPS, TAG, "onProviderEnabled(%s)", provider);
        // Only logs; updates resume through restart paths or further callbacks, not here.
        LOG.error("onProviderEnabled({})", provider);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LOG.info("On status changed: {} {} {}", provider, Integer.valueOf(status), extras);
        handleProviderStatus(provider, status);
    }

    @Override
    public String toString() {
        // Adds the identity hash so log lines can tell instances apart.
        return super.toString() + "(" + getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ")";
    }

    public static boolean isNetworkProvider(String provider) {
        return "network".equals(provider);
    }

    /**
     * Resets every FixState field and notifies listeners of the loss, but leaves lastLocation
     * alone, so updateCurrentPosition can still fall back to the network location.
     */
    public final void clearGpsLocation2() {
        LOG.debug("Clear gps");
        ((ClientEventLogger) ((GpsLocationManager) this.owner).diagLog).logToServer(LogCategory2.GPS, TAG, "clearGpsLocation()", new Object[0]);
        FixState fixState = this.fixState;
        fixState.distance = 0.0f;
        fixState.bearing = Float.NaN;
        fixState.lastBearing = Float.NaN;
        fixState.count = 0;
        fixState.lastLocation = null;
        fixState.previousLocation = null;
        fixState.speed = 0.0f;
        ((GpsLocationManager) this.owner).notifyAccuracyLost();
    }

    @SuppressLint({"MissingPermission"})
    public void handleGpsStatus(int event) {
        // Event 4 is left out of the debug log; index 0 of the name table is a placeholder, and
        // out-of-range events show "-".
        if (DebugFlags.debug && event != 4) {
            String[] eventNames = new String[]{"-", "GpsStatus#GPS_EVENT_STARTED", "GpsStatus#GPS_EVENT_STOPPED", "GpsStatus#GPS_EVENT_FIRST_FIX", "GpsStatus#GPS_EVENT_SATELLITE_STATUS"};
            Object[] args = new Object[2];
            args[0] = Integer.valueOf(event);
            args[1] = (event >= 0 && event < eventNames.length) ? eventNames[event] : "-";
            ((ClientEventLogger) ((GpsLocationManager) this.owner).diagLog).logToServer(LogCategory2.GPS, TAG, "On gps status: %d %s", args);
            LOG.debug("On gps status: {}", (event >= 0 && event < eventNames.length) ? eventNames[event] : "-");
        }
        switch (event) {
            // Event 1 (started) ends a pending restart, so a later stop may trigger a new one.
            case 1:
                this.restarting = false;
                return;
            case 2:
                // Posted so the reset and recompute run on this thread rather than on the
                // caller's.
                this.handler.post(() -> {
                    clearGpsLocation2();
                    updateCurrentPosition();
                });
                // Event 2 (stopped) restarts updates only if no restart is already under way and
                // permission is held.
                if (!this.restarting && ((GpsLocationManager) this.owner).hasLocationPermission()) {
                    restartGps();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Posted to this thread; it replays currentPosition, or initLocation if none, as accepted with
     * the current distance and fix state, and sends nothing if both are null.
     */
    public void notifyListener(LocationSubscriber listener) {
        this.handler.post(() -> {
            LocationInfo record = this.currentPosition;
            if (record == null) {
                record = this.initLocation;
            }
            if (record != null) {
                listener.positionUpdated(true, record, this.fixState.distance, this.fixState.hasFix());
            }
        });
    }

    public final void handleProviderStatus(String provider, int status) {
        if (DebugFlags.debug) {
            String[] statusNames = new String[]{"OUT_OF_SERVICE", "TEMPORARILY_UNAVAILABLE", "AVAILABLE"};
            LOG.debug("Status changed handling {}", (status < 0 || status >= statusNames.length) ? "-" : statusNames[status]);
        }
        // A status equal to the last one is ignored, even when it comes from a different provider,
        // because one gpsStatus is shared.
        if (this.gpsStatus != status) {
            this.gpsStatus = status;
            switch (status) {
                case 0:
                    ((ClientEventLogger) ((GpsLocationManager) this.owner).diagLog).logToServer(LogCategory2.GPS, TAG, "LocationProvider %s is OUT_OF_SERVICE", provider);
                    if (isGpsProvider(provider)) {
                        clearGpsLocation2();
                    } else if (isNetworkProvider(provider)) {
                        this.lastLocation = null;
                    }
                    break;
                case 1:
                    ((ClientEventLogger) ((GpsLocationManager) this.owner).diagLog).logToServer(LogCategory2.GPS, TAG, "LocationProvider %s is TEMPORARILY_UNAVAILABLE", provider);
                    if (isGpsProvider(provider)) {
                        // Gives GPS 1.5 s to recover before the fallback runnable runs; status 2
                        // cancels it.
                        this.handler.postDelayed(this.fallbackRunnable, 1500);
                    }
                    break;
                case 2:
                    ((ClientEventLogger) ((GpsLocationManager) this.owner).diagLog).logToServer(LogCategory2.GPS, TAG, "LocationProvider %s is AVAILABLE", provider);
                    if (isGpsProvider(provider) && ((GpsLocationManager) this.owner).hasLocationPermission()) {
                        this.handler.removeCallbacks(this.fallbackRunnable);
                        Location location = this.localLocationManager.getLastKnownLocation("gps");
                        // With no valid last known GPS fix the method returns early, skipping
                        // updateCurrentPosition.
                        if (!isValidLocation(location)) {
                            return;
                        }
                        // skip the last known fix when it matches the current position in place or time
                        LocationInfo position = this.currentPosition;
                        // Counted as the same fix when it is near the current point or within 1000
                        // ms of its GPS time, for example gpsTime 50000 and fix time 50800 differ
                        // by 800.
                        boolean same = position != null && location != null && (position.location.isNear(new GeoPoint(location.getLatitude(), location.getLongitude())) || Math.abs(location.getTime() - position.gpsTime.getTime()) <= 1000);
                        if (same) {
                            return;
                        }
                        // Forced as accepted, so listeners get it even if FixState rejects it.
                        handleLocation(location, true);
                    }
                    break;
                default:
                    break;
            }
            // Reached only when the status changed and no early return was taken.
            updateCurrentPosition();
        }
    }

    public static boolean isGpsProvider(String provider) {
        return "gps".equals(provider);
    }

    @SuppressLint({"MissingPermission"})
    public void registerGpsStatus() {
        // The owner is registered as the GPS status listener, and only when permission is held.
        if (((GpsLocationManager) this.owner).hasLocationPermission()) {
            this.localLocationManager.addGpsStatusListener(this.owner);
        }
    }

    @Override
    public void setInitLocation(LocationInfo location) {
        LOG.debug("Setting init location: {}", location);
        // The seed is also recorded in the history before being served as initLocation.
        this.source.addRecord(location);
        this.initLocation = location;
    }

    @Override
    public void handleFallbackLocation(Location location) {
        ((ClientEventLogger) ((GpsLocationManager) this.owner).diagLog).logToServer(LogCategory2.GPS, TAG, "Setting fallback location: %s", location);
        LOG.debug("Setting fallback location: {}", location);
        // location must be non-null; its timestamp is reset to receipt time like onLocationChanged
        // does.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Used as a real fix only while FixState has no fix and accuracy is under 16 m, e.g. 12 m
        // qualifies but 40 m does not.
        Location usable = this.fixState.hasFix() ? null : location.getAccuracy() < MIN_NETWORK_LOCATION_ACCURACY ? location : null;
        if (usable != null) {
            // A qualifying fix is recorded as a GPS fix and runs through the normal GPS path.
            this.source.onGpsLocation(new LocationFix(usable, true));
            handleLocation(usable, false);
            return;
        }
        // Otherwise it is only recorded if stale and kept as lastLocation. Listeners get
        // updateCurrentPosition's result, which prefers FixState's position, marked accepted with
        // distance 0.
        this.source.recordIfStale(new LocationFix(location, false));
        this.lastLocation = location;
        notifyPosition(true, updateCurrentPosition(), 0.0f, true);
    }

    public final void handleLocation(Location location, boolean forceAccept) {
        long ts = SystemClock.elapsedRealtime();
        // A missing fix restarts GPS after 60 s without change.
        if (location == null) {
            restartIfStale(ts, 60000);
            return;
        } else if (isGpsProvider(location.getProvider()) || location.getAccuracy() < MIN_NETWORK_LOCATION_ACCURACY) {
            if (this.everFixed == null) {
                this.everFixed = Boolean.valueOf(true);
            }
            boolean accepted = this.fixState.accept(location);
            // A fresh result only triggers the 150 s stale check, while any other result counts as
            // a change and resets lastChangeTime.
            if (this.fixState.fresh) {
                restartIfStale(ts, GPS_MAX_STALE_INTERVAL);
            } else {
                this.lastChangeTime = ts;
            }
            this.fixState.buildPosition();
            if (DebugFlags.debug) {
                this.lastLogTime = ts;
            }
            // forceAccept overrides FixState's verdict; distance and fix state come from FixState
            // after accepting.
            notifyPosition(forceAccept ? true : accepted, updateCurrentPosition(), this.fixState.distance, this.fixState.hasFix());
        }
    }

    @SuppressLint({"MissingPermission"})
    public final void restartIfStale(long ts, long staleMillis) {
        // Example: lastChangeTime 100000, staleMillis 60000, ts 170000 exceeds 160000, so GPS
        // restarts. lastChangeTime becomes 170000, so the next restart needs another full
        // interval.
        if (ts > this.lastChangeTime + staleMillis && ((GpsLocationManager) this.owner).hasLocationPermission()) {
            restartGps();
            this.restarting = true;
            this.lastChangeTime = ts;
        }
    }

    public final void notifyPosition(boolean accepted, LocationInfo position, float distance, boolean hasFix) {
        if (position != null) {
            // Removes parentheses and splits on ", ". It expects describe() to yield at least two
            // parts, which become the two coordinate strings in the event.
            String[] split = position.location.describe().replaceAll("[()]", "").split(", ");
            ((LogEventSender) ((GpsLocationManager) this.owner).eventLogger).sendEvent(new GpsLocationUpdatedEvent(position.gpsTime, split[0], Double.valueOf(position.location.getLatitude()), split[1], Double.valueOf(position.location.getLongitude()), Double.valueOf((double) position.speed.floatValue()), Double.valueOf((double) position.course.floatValue()), Double.valueOf((double) position.accuracy.floatValue()), "" + position.gpsTime, position.provider.name(), "Location updated " + position));
            // Iterates the manager's copy, so listeners may unsubscribe during the callback.
            for (LocationSubscriber listener : ((GpsLocationManager) this.owner).snapshotListeners()) {
                listener.positionUpdated(accepted, position, distance, hasFix);
            }
        }
    }

    public boolean negate(boolean value) {
        return !value;
    }
}
