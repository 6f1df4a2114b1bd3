/*
 * Activity history that works out a movement state from recently recognized activities. Each
 * addActivity drops entries older than five minutes, appends the new one, and then asks the
 * movement detector for a MovementType over what remains. When the state changes away from
 * DRIVING, every registered listener is told that driving finished. The latest state sits in a
 * volatile field that isNotDriving and isUnknown read, and null arguments make Kotlin's null
 * checks throw.
 */
package app.activity;

import android.content.Context;

import g.a.vg.s2.movementdetection.MovementDetector;
import g.a.vg.s2.movementdetection.MovementDetector.MovementType;
import g.a.vg.s2.movementdetection.RecentActivityMovementDetector;
import app.model2.DetectedActivities;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class DrivingActivityHistory extends ActivityHistory implements DrivingMonitor {

    public final MovementDetector movementDetector;
    public volatile MovementType state;
    public final List<DrivingListener> listeners;

    public DrivingActivityHistory(Context context, MovementDetector movementDetector) {
        super(context);

        // A null context or detector throws here, so the fields are set only for valid arguments.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }

        if (movementDetector == null) {
            Intrinsics.checkParameterIsNotNull(movementDetector, "movementDetector");
            throw null;
        }

        this.movementDetector = movementDetector;
        this.listeners = new ArrayList();
        this.state = MovementType.UNKNOWN;
    }

    @Override
    public void addListener(DrivingListener listener) {
        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        // Duplicates are ignored, so each listener gets a given callback only once per change.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public boolean isNotDriving() {
        // Only OTHER counts as not driving; UNKNOWN and DRIVING both return false.
        return this.state == MovementType.OTHER;
    }

    public final void updateState() {
        MovementType previousState = this.state;
        MovementDetector detector = this.movementDetector;
        List<DetectedActivities> detectedActivityHistory = this.activities;
        Intrinsics.checkExpressionValueIsNotNull(detectedActivityHistory, "detectedActivityHistory");
        // The cast requires the detector to be a RecentActivityMovementDetector, or it throws
        // ClassCastException.
        MovementType newState = ((RecentActivityMovementDetector) detector).detectMovementType(detectedActivityHistory);
        if (newState != previousState) {
            for (DrivingListener listener : this.listeners) {
                // Only a change from DRIVING to another state is reported. Entering DRIVING or
                // moving between other states notifies no one, though the state field is still
                // updated.
                if (previousState == MovementType.DRIVING && newState != MovementType.DRIVING) {
                    listener.onDrivingFinished();
                }
            }
        }
        this.state = newState;
    }

    // Keeps only the activities detected within the last five minutes
    public final void pruneOldActivities() {
        // Example: an entry stamped 300000 ms ago is kept, and one stamped 300001 ms ago is
        // dropped.
        long observationWindowSizeMillis = 300000;
        long currentMillis = System.currentTimeMillis();

        Iterable<DetectedActivities> detectedActivityHistory = this.activities;
        Intrinsics.checkExpressionValueIsNotNull(detectedActivityHistory, "detectedActivityHistory");
        Collection<DetectedActivities> recentActivities = new ArrayList<>();

        for (DetectedActivities it : detectedActivityHistory) {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            Date timestamp = it.timestamp;
            Intrinsics.checkExpressionValueIsNotNull(timestamp, "it.timestamp");
            if (currentMillis - timestamp.getTime() <= observationWindowSizeMillis) {
                recentActivities.add(it);
            }
        }
        // The list is rebuilt in place because the activities field is final and shared with
        // ActivityHistory's methods.
        this.activities.clear();
        this.activities.addAll(recentActivities);
    }

    @Override
    public boolean isUnknown() {
        return this.state == MovementType.UNKNOWN;
    }

    @Override
    public synchronized void addActivity(DetectedActivities detectedActivities) {
        if (detectedActivities == null) {
            Intrinsics.checkParameterIsNotNull(detectedActivities, "detectedActivities");
            throw null;
        }

        // Pruning before the append and updating after it means the detector sees only the last
        // five minutes plus the new entry. All three steps run under this object's lock.
        this.pruneOldActivities();
        super.addActivity(detectedActivities);
        this.updateState();
    }
}
