/*
 * Detects driving from GPS: each position update joins a window of the five newest positions, and
 * the mean speed of that window decides the state. A mean of at least 12 marks DRIVING and records
 * the time. After 900000 ms (15 minutes) without that, a known state becomes NOT_DRIVING on the
 * next update, or UNKNOWN if the position is lost. setState notifies listeners only when the state
 * changes, and each notification is logged to the server with describe's summary. Most methods
 * lock this object, so listener calls and window edits do not interleave.
 */
package app.activity;

import app.gps.GpsListener;
import app.logs.client.ClientEventLogger;
import app.logs.client.LogCategory2;
import app.model2.LocationInfo;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DrivingDetector implements DrivingMonitor, GpsListener {

    public final LinkedList<LocationInfo> recentLocations = new LinkedList();
    public final List<DrivingListener> listeners = new ArrayList();
    public DrivingState state;

    public volatile long lastDrivingTime;

    public DrivingDetector() {
        this.state = DrivingState.UNKNOWN;
        // -1 means no drive has been seen yet.
        this.lastDrivingTime = -1;
    }

    @Override
    public synchronized void addListener(DrivingListener listener) {
        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public boolean isNotDriving() {
        return this.state == DrivingState.NOT_DRIVING;
    }

    @Override
    public boolean isUnknown() {
        // Any negative lastDrivingTime counts as unknown even when state is NOT_DRIVING, so the
        // 15-minute branches in positionLost and positionUpdated cannot fire before the first
        // drive.
        return this.state == DrivingState.UNKNOWN || this.lastDrivingTime < 0;
    }

    public final synchronized void notifyDrivingFinished() {
        for (DrivingListener listener : this.listeners) {
            listener.onDrivingFinished();
        }
        ClientEventLogger.getInstance()
                .logToServer(LogCategory2.SYSTEM, "GpsBasedActivityRecognizer", "On driving finished occurred %s", this.describe());
    }

    public final synchronized void notifyDrivingMightStart() {
        for (DrivingListener listener : this.listeners) {
            listener.onDrivingMightStart();
        }
        ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "GpsBasedActivityRecognizer", "On driving might started %s", this.describe());
    }

    public final synchronized void notifyOtherActivity() {
        for (DrivingListener listener : this.listeners) {
            listener.onOtherActivity();
        }
        ClientEventLogger.getInstance().logToServer(LogCategory2.SYSTEM, "GpsBasedActivityRecognizer", "On something other happened %s", this.describe());
    }

    @Override
    public void positionLost() {
        long currentTime = System.currentTimeMillis();
        // Only a known state whose last drive is more than 15 minutes old is reset; listeners then
        // get onOtherActivity.
        if (!this.isUnknown() && currentTime - this.lastDrivingTime > 900000) {
            this.setState(DrivingState.UNKNOWN);
        }
    }

    public final synchronized String describe() {
        // DateFormat formats the long as epoch milliseconds, so before any drive the -1 shows as a
        // moment just before the epoch.
        return "previousDrivingTimestamp=" + DateFormat.getDateTimeInstance().format(lastDrivingTime) + ";\nqueueSize=" + recentLocations.size() + ", avgSpeed=" + this.averageSpeed(
                recentLocations);
    }

    @Override
    public synchronized void positionUpdated(boolean gpsPosition, LocationInfo position, float confidence, boolean gpsAvailable) {
        if (position == null) {
            Intrinsics.checkParameterIsNotNull(position, "position");
            throw null;
        }

        this.addPosition(recentLocations, position);

        // An average speed of at least 12 means driving; 15 minutes below it ends the drive
        long currentTime = System.currentTimeMillis();
        // The window cannot be empty here because addPosition has just appended, so averageSpeed
        // never returns NaN at this test.
        if (averageSpeed(recentLocations) >= 12) {
            lastDrivingTime = currentTime;
            setState(DrivingState.DRIVING);
        } else if(!isUnknown() && currentTime - lastDrivingTime > 900000) {
            setState(DrivingState.NOT_DRIVING);
        }
    }

    public final synchronized void setState(DrivingState newState) {
        DrivingState previousState = state;

        if(newState != previousState) {
            state = newState;
            // Finished is reported only for DRIVING to NOT_DRIVING. Any change to DRIVING gives
            // onDrivingMightStart, and every other change, such as UNKNOWN to NOT_DRIVING or any
            // move to UNKNOWN, gives onOtherActivity.
            if (state == DrivingState.NOT_DRIVING && previousState == DrivingState.DRIVING) {
                notifyDrivingFinished();
            } else if(state == DrivingState.DRIVING) {
                notifyDrivingMightStart();
            } else {
                notifyOtherActivity();
            }
        }
    }

    public final synchronized void addPosition(LinkedList<LocationInfo> recentLocations, LocationInfo location) {
        int j = recentLocations.size();
        if(j >= 5) {
            // Removes from the head until four entries remain, so after the append the window
            // holds the five newest. Example: size 5 gives i = 1, so one is removed and the size
            // returns to 5.
            int i = j - 5 + 1;

            for(int k = 0; k < i; k++) {
                recentLocations.remove(0);
            }
        }
        recentLocations.add(location);
    }

    /**
     * Mean of getSpeedKmh over the list. Example: 10, 12 and 14 average to 12, which counts as
     * driving. An empty list returns NaN instead of dividing by zero.
     */
    public final double averageSpeed(LinkedList<LocationInfo> recentLocations) {
        // Locks this object like the writers, so the window cannot change while it is summed.
        synchronized (this) {
            ArrayList speeds = new ArrayList(ViewUtils.sizeOrDefault((Iterable<?>) recentLocations, 10));
            Iterator<LocationInfo> locationIterator = recentLocations.iterator();

            while (locationIterator.hasNext()) {
                speeds.add(locationIterator.next().getSpeedKmh());
            }
            Iterator iterator = speeds.iterator();
            double sum = 0.0;

            int index = 0;
            while (iterator.hasNext()) {
                // Each speed goes through floatValue before it is added to the double sum.
                sum += ((Number) iterator.next()).floatValue();
                // The counter is checked on each step, and ViewUtils.throwIndexOverflow is called
                // if it wraps past Integer.MAX_VALUE.
                if (++index < 0) {
                    ViewUtils.throwIndexOverflow();
                    throw null;
                }
            }
            return index == 0 ? kotlin.jvm.internal.DoubleCompanionObject.INSTANCE.getNaN() : sum / index;
        }
    }
}
