/*
 * Turns each speeding reading from the browsing supplier into a SpeedLimitInfo and pushes it to
 * every registered overlay model. It also raises a speeding notification when a reading over the
 * user's warning threshold follows another such reading. The constructor registers with the
 * supplier and replays its current reading, if any. Each processed reading is kept as a snapshot
 * so that models created later can replay it, and wasSpeeding carries the previous result between
 * readings.
 */
package app.map.mvvm;

import app.util.GeoMath;
import app.location.speeding.BrowsingSpeedingInfoSupplier;
import app.gps.SpeedLimitInfo;
import app.location.speeding.SpeedLimitUtils;
import app.location.speeding.SpeedingData;
import app.location.speeding.SpeedingInfoSupplier;
import app.map.speed.contract.SpeedLimitSource;
import app.map.speed.contract.SpeedOverlayFilter;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.WeakSet;
import g.a.tf.model.Area;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SpeedingInfoController implements SpeedLimitSource {
    public final DefaultPreferences preferences;
    /**
     * Holds the latest info sent and whether it triggered a speeding notification; null until the
     * first reading.
     */
    public final AtomicReference<SpeedingSnapshot> lastDataSnapshot;
    public final AtomicBoolean hasSpeedLimit;
    /**
     * Whether the previous reading counted as speeding. It starts false, so the very first reading
     * can never trigger a notification.
     */
    public final AtomicBoolean wasSpeeding;
    /**
     * Models to notify. Each entry is cast to MapOverlayViewModel when iterated, so any other
     * filter type would fail there.
     */
    public final WeakSet<SpeedOverlayFilter> presenters;

    public SpeedingInfoController(DefaultPreferences preferences, SpeedingInfoSupplier<Area> browsingSpeedingInfoSupplier) {
        if (preferences == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(preferences, "preferences");
            throw null;
        }
        if (browsingSpeedingInfoSupplier == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(browsingSpeedingInfoSupplier, "browsingSpeedingInfoSupplier");
            throw null;
        }
        this.preferences = preferences;
        this.lastDataSnapshot = new AtomicReference(null);
        this.hasSpeedLimit = new AtomicBoolean(false);
        this.wasSpeeding = new AtomicBoolean(false);
        this.presenters = new WeakSet();
        BrowsingSpeedingInfoSupplier supplier = (BrowsingSpeedingInfoSupplier)browsingSpeedingInfoSupplier;
        // Registration comes before reading the current value, so no reading is lost between the
        // two steps.
        supplier.receivers.add(this);
        SpeedingData lastData = supplier.current.get();
        if (lastData != null) {
            this.onSpeedingInfoReceived(lastData);
        }

    }

    public void onSpeedingInfoReceived(SpeedingData data) {

        if (data == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
            throw null;
        }
        // A reading has a limit only when its excess is defined. The warning level is the
        // preference mapped through limitAt, and a negative level turns speeding detection off.
        boolean hasSpeedLimit = GeoMath.isDefined(data.excess);
        int warningLevel = SpeedLimitUtils.limitAt(this.preferences.getStringAsInt(PrefKey.SPEED_LIMIT_WARNING_LEVEL));
        // Speeding needs the excess to be strictly above the level. Example: with level 10, an
        // excess of 12 is speeding and an excess of 10 is not.
        boolean isSpeeding = hasSpeedLimit & warningLevel >= 0 & data.excess > (float)warningLevel;
        // Uses the previous reading's flag before it is overwritten below. Two speeding readings
        // in a row give true, and a single one gives false.
        boolean wasLimitReached = this.wasSpeeding.get() & isSpeeding;
        this.hasSpeedLimit.set(hasSpeedLimit);
        SpeedLimitInfo info = new SpeedLimitInfo(data.limit, hasSpeedLimit, isSpeeding, data.excess);
        Iterator iterator = this.presenters.iterator();

        while(iterator.hasNext()) {
            MapOverlayViewModel presenter = (MapOverlayViewModel)iterator.next();
            presenter.emitSpeedLimit(info);
        }

        // Updated after the presenters have received the new info; the notification decision was
        // already fixed by wasLimitReached.
        this.wasSpeeding.set(isSpeeding);
        if (wasLimitReached) {
            iterator = this.presenters.iterator();

            while(iterator.hasNext()) {
                MapOverlayViewModel presenter = (MapOverlayViewModel)iterator.next();
                presenter.notifySpeeding();
            }
        }

        // Written last, so a snapshot always holds info the presenters have already been sent.
        this.lastDataSnapshot.set(new SpeedingSnapshot(info, wasLimitReached));
    }

    public static final class SpeedingSnapshot {
        public final SpeedLimitInfo speedLimitInfo;
        public final boolean notifySpeeding;


        public SpeedingSnapshot(SpeedLimitInfo speedLimitInfo, boolean notifySpeeding) {
            if (speedLimitInfo == null) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(speedLimitInfo, "speedLimitInfo");
                throw null;
            }
            this.speedLimitInfo = speedLimitInfo;
            this.notifySpeeding = notifySpeeding;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SpeedingSnapshot) {
                    SpeedingSnapshot snapshot = (SpeedingSnapshot)other;
                    // Two snapshots are equal when their infos compare equal (nulls included) and
                    // their flags match.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.speedLimitInfo, snapshot.speedLimitInfo) && this.notifySpeeding == snapshot.notifySpeeding) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            SpeedLimitInfo info = this.speedLimitInfo;
            // Example: an info hash of 5 with notifySpeeding true gives 5 × 31 + 1 = 156, and with
            // false gives 155.
            int result = (info != null ? info.hashCode() : 0) * 31;
            int notify = this.notifySpeeding ? 1 : 0;
            return result + (notify != 0 ? 1 : notify);
        }

        @Override
        public String toString() {
            // Formats as DataSnapshot(speedLimitInfo=…, notifySpeeding=…).
            StringBuilder builder = new StringBuilder().append("DataSnapshot(speedLimitInfo=").append(this.speedLimitInfo).append(", ");
            builder.append("notifySpeeding=").append(this.notifySpeeding).append(")");
            return builder.toString();
        }
    }
}
