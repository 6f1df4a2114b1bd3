/*
 * Turns location tracking and the network connection off once the app has stayed in the background
 * long enough, and back on when it returns. Going to the background schedules onTick after 15
 * minutes. The tick sets ticked and calls updateGpsState, which petrifies only when shouldTelrorel
 * holds: ticked, not driving or unknown, no APP_VARIANT preference, and not navigating. Petrifying
 * swaps the GPS implementation on the main thread and sets the connection to STOPPED, or to
 * GCM_ONLY while an event task runs. Returning to the foreground clears ticked and restores both.
 */
package app.telrorel;

import android.os.Handler;
import android.os.Looper;

import com.welrira.scribe.model.LogCategory;
import com.welrira.scribe.model.events.LegacyLogEvent;

import app.request.CancelableTask;
import app.preferences.AppPreference;
import app.preferences.PersistentPreferences;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.logs.wrapper.LogEventSender;
import app.logs.wrapper.LogEventSenderApi;
import app.activity.DrivingMonitor;
import app.activity.EmptyDrivingListener;
import g.a.vg.s2.api.DetectorMarker;
import app.gps.GpsLocationManager;
import app.gps.GpsLocationProvider;
import app.gps.LocationRecordFactory;
import app.network.session.BaseConnection;
import app.network.session.IdleTaskRunner;
import app.callbacks.ActiveStateListener;
import app.callbacks.ActivityLifecycleListener;
import app.callbacks.Flag;
import app.callbacks.Marker;
import app.callbacks.Token;
import app.floating.FloatingFeature;
import app.floating.FloatingIconPresenter;
import app.lifecycle.ForegroundTracker;
import app.lifecycle.NavigationTracker;
import app.util.NamedThreadFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ApplicationPetrificator extends EmptyDrivingListener implements DetectorMarker, ActiveStateListener, Flag {
    public static final Logger LOG = LoggerFactory.getLogger(ApplicationPetrificator.class);
    public final GpsLocationManager locationService;
    public final Marker appNavigation;
    public final ActivityLifecycleListener drivingState;
    public final Token ubiState;
    public final DrivingMonitor drivingDetector;
    public final IdleTaskRunner stateSink;
    public final PersistentPreferences appVariants;
    public final FloatingFeature backgroundNotifier;
    public final LogEventSenderApi eventLogger;

    public final Handler handler;
    /**
     * Set as soon as petrifying is decided, before the posted work runs; it keeps both branches of
     * updateGpsState from repeating themselves.
     */
    public volatile boolean petrified;
    /**
     * Set by the 15-minute tick and cleared on return to the foreground; this is the first
     * condition of shouldTelrorel.
     */
    public volatile boolean ticked;
    public volatile boolean awaitingResume;
    /**
     * While set, background changes skip the floating icon update; it is cleared on each return to
     * the foreground.
     */
    public volatile boolean keepAlive;
    /**
     * A fresh single-thread scheduler is made for each background period and shut down when the
     * app returns.
     */
    public ScheduledExecutorService scheduler;

    public ApplicationPetrificator(GpsLocationManager locationService,
                                   Marker appNavigation,
                                   ActivityLifecycleListener drivingState,
                                   Token ubiState,
                                   DrivingMonitor drivingDetector,
                                   IdleTaskRunner stateSink,
                                   PersistentPreferences appVariants,
                                   FloatingFeature backgroundNotifier,
                                   LogEventSenderApi eventLogger) {
        // Main-looper handler, so swaps of the GPS implementation and the connection changes that
        // go with them run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.keepAlive = false;
        this.locationService = locationService;
        this.appNavigation = appNavigation;
        this.drivingState = drivingState;
        this.ubiState = ubiState;
        this.drivingDetector = drivingDetector;
        this.stateSink = stateSink;
        this.appVariants = appVariants;
        this.backgroundNotifier = backgroundNotifier;
        this.eventLogger = eventLogger;
        // Registers for driving events and for foreground changes; the lifecycle listener is cast
        // to ForegroundTracker to register.
        drivingDetector.addListener(this);
        ((ForegroundTracker) drivingState).addListener(this);
    }

    /**
     * While an event task runs, a petrified connection is held at GCM_ONLY rather than STOPPED.
     * awaitingResume also makes a later telrorel choose GCM_ONLY.
     */
    public synchronized void onBeforeEvent(CancelableTask task) {
        LOG.error("Before {}", task);
        awaitingResume = true;
        if (petrified) {
            stateSink.setState(BaseConnection.ConnectionState.GCM_ONLY);
        }
    }

    @Override
    public void onActiveStateChanged(boolean inBackground) {
        synchronized (this) {
            ((LogEventSender) eventLogger).sendEvent(new LegacyLogEvent("d", LogCategory.SYSTEM,
                    "App in background: " + inBackground + " " + this));
            if (!keepAlive) {
                ((FloatingIconPresenter) backgroundNotifier).update(inBackground, isAppNavigating());
            }
            if (inBackground) {
                scheduler = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.create("ApplicationPetrificator"));
                // onTick runs on the scheduler thread 15 minutes later unless shutdownNow cancels
                // it first.
                scheduler.schedule(this::onTick, 15L, TimeUnit.MINUTES);
            } else {
                if (scheduler != null) {
                    // Cancels the pending tick; a tick already waiting for this lock sees its
                    // interrupt flag and returns without setting ticked.
                    scheduler.shutdownNow();
                }
                // Clearing ticked makes shouldTelrorel false, so updateGpsState turns GPS and
                // network back on if they were off.
                ticked = false;
                keepAlive = false;
                updateGpsState();
            }
        }
    }

    @Override
    public void onDrivingFinished() {
        LOG.error("On driving finished");
        // Driving may have just ended, which can make shouldTelrorel true.
        updateGpsState();
    }

    @Override
    public void onOtherActivity() {
        LOG.error("On unknown State");
        // An unknown activity counts as not driving, so the state is evaluated again.
        updateGpsState();
    }

    public final boolean isAppNavigating() {
        return ((NavigationTracker) appNavigation).isNavigating();
    }

    public final boolean isNotDriving() {
        return drivingDetector.isNotDriving() || drivingDetector.isUnknown();
    }

    public final synchronized void onTick() {
        LOG.error("Ticked");
        // Covers a tick interrupted by shutdownNow while it waited for the lock.
        if(Thread.currentThread().isInterrupted()) {
            return;
        }
        ticked = true;
        updateGpsState();
    }

    /**
     * Acts only on a change. It petrifies when shouldTelrorel becomes true and restores when it
     * becomes false; otherwise it returns without posting anything.
     */
    public final synchronized void updateGpsState() {
        if (shouldTelrorel()) {
            if (petrified) {
                return;
            }
            // Set before posting, so a second call in the meantime returns early instead of
            // posting again.
            petrified = true;
            handler.post(() -> {
                ((LogEventSender) eventLogger).sendEvent(new LegacyLogEvent("d", LogCategory.SYSTEM, "Been to long in background. Turning off gps and network"));
                GpsLocationManager manager = locationService;
                ((ClientEventLogger) manager.diagLog).logToServer(LogCategory2.GPS, GpsLocationManager.TAG,
                        "Disabling LocationManager %s and its implementation %s",
                        manager, manager.gpsThread);
                // The running implementation is destroyed before its replacement is installed.
                manager.gpsThread.destroy();
                // keep a placeholder implementation until location updates are turned on again
                manager.gpsThread = new GpsLocationProvider(manager.context, 1, new LocationRecordFactory(), manager, manager.gpsSource);
                // awaitingResume is read when the posted work runs, not when it was posted, so an
                // event that began in between still gets GCM_ONLY.
                if (awaitingResume) {
                    stateSink.setState(BaseConnection.ConnectionState.GCM_ONLY);
                } else {
                    stateSink.setState(BaseConnection.ConnectionState.STOPPED);
                    stateSink.cancel();
                }
            });
        } else {
            if (!petrified) {
                return;
            }
            petrified = false;
            // The connection runs again before the returning screen's first request goes out.
            stateSink.setState(BaseConnection.ConnectionState.RUNNING);
            handler.post(() -> {
                ((LogEventSender) eventLogger).sendEvent(new LegacyLogEvent("d", LogCategory.SYSTEM, "Turning on gps and network"));
                GpsLocationManager manager = locationService;
                // createGpsImpl builds a full implementation in place of the placeholder installed
                // when petrifying.
                manager.gpsThread = manager.createGpsImpl(manager.gpsSource);
                stateSink.setState(BaseConnection.ConnectionState.RUNNING);
            });
        }
    }

    public final synchronized boolean shouldTelrorel() {
        // The log labels the preference check !isUbiActive; that value is true when APP_VARIANT is
        // unset.
        LOG.info("Should Telrorel background={} isNotDriving={} !isUbiActive={} !isAppNavigating={}",
                ticked, isNotDriving(), appVariants.getStringOrNull(AppPreference.APP_VARIANT) == null, !isAppNavigating());
        // For example, after the tick, with driving unknown, no APP_VARIANT and no navigation,
        // this is true; active navigation alone keeps it false.
        return ticked
                && isNotDriving()
                && appVariants.getStringOrNull(AppPreference.APP_VARIANT) == null
                && !isAppNavigating();
    }

    public synchronized void onAfterEvent(CancelableTask task) {
        LOG.error("After {}", task);
        awaitingResume = false;
        if (petrified) {
            // Without an event running, a petrified connection goes back to STOPPED and is
            // cancelled, just as petrifying does; otherwise it is set RUNNING.
            stateSink.setState(BaseConnection.ConnectionState.STOPPED);
            stateSink.cancel();
        } else {
            stateSink.setState(BaseConnection.ConnectionState.RUNNING);
        }
    }

}
