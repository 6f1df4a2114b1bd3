package app.map.mvvm;

import app.util.GeoMath;
import app.gps.BrowsingSpeedingInfoSupplier;
import app.gps.SpeedLimitInfo;
import app.gps.SpeedLimitUtils;
import app.gps.SpeedingData;
import app.gps.SpeedingInfoSupplier;
import app.map.speed.contract.SpeedLimitSource;
import app.map.speed.contract.SpeedOverlayFilter;
import app.preferences.DefaultPreferences;
import app.preferences.PrefKey;
import app.util.WeakSet;
import app.map.speed.data.SpeedLimitSourceRef;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@kotlin.Metadata(
        d1 = {"\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001:\u0001\u001aB\u001b\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005¢\u0006\u0002\u0010\u0007J\b\u0010\u0013\u001a\u00020\u0014H\u0016J\u0010\u0010\u0015\u001a\u00020\u00142\u0006\u0010\u0016\u001a\u00020\u0017H\u0016J\u0010\u0010\u0018\u001a\u00020\u00142\u0006\u0010\u0019\u001a\u00020\u000fH\u0016R\u0016\u0010\b\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\n0\tX\u0082\u0004¢\u0006\u0002\n\0R\u0011\u0010\u0002\u001a\u00020\u0003¢\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0014\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u000f0\u000eX\u0082\u0004¢\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0011X\u0082\u0004¢\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0011X\u0082\u0004¢\u0006\u0002\n\0¨\u0006\u001b"},
        d2 = {"Lcom/welrira/ui/activity/map/mvvm/MapSpeedingInfoController;", "Lcom/welrira/ui/activity/map/mvvm/interfaces/IMapSpeedingInfoController;", "preferences", "Lcom/welrira/settings/NEPreferences;", "browsingSpeedingInfoSupplier", "Lcom/welrira/services/location/speeding/ISpeedingInfoSupplier;", "Lcom/welrira/datamodel/maps/Road;", "(Lcom/welrira/settings/NEPreferences;Lcom/welrira/services/location/speeding/ISpeedingInfoSupplier;)V", "lastDataSnapshot", "Ljava/util/concurrent/atomic/AtomicReference;", "Lcom/welrira/ui/activity/map/mvvm/MapSpeedingInfoController$DataSnapshot;", "getPreferences", "()Lcom/welrira/settings/NEPreferences;", "presenters", "Lcom/welrira/utils/WeakHashSet;", "Lcom/welrira/ui/activity/map/mvvm/interfaces/ISpeedingPresenter;", "wasLimitReached", "Ljava/util/concurrent/atomic/AtomicBoolean;", "wasSpeeding", "noSpeedLimitAvailable", "", "onSpeedingInfoReceived", "data", "Lcom/welrira/services/location/speeding/SpeedingInfo;", "setUpPresenter", "presenter", "DataSnapshot", "routeClient_carrierEdition"},
        mv = {1, 1, 15}
)
public final class SpeedingInfoController implements SpeedLimitSource {
    public final DefaultPreferences preferences;
    public final AtomicReference<SpeedingSnapshot> lastDataSnapshot;
    public final AtomicBoolean hasSpeedLimit;
    public final AtomicBoolean wasSpeeding;
    public final WeakSet<SpeedOverlayFilter> presenters;

    public SpeedingInfoController(DefaultPreferences preferences, SpeedingInfoSupplier<SpeedLimitSourceRef> browsingSpeedingInfoSupplier) {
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
        supplier.listeners.add(this);
        SpeedingData lastData = (SpeedingData) supplier.lastData.get();
        if (lastData != null) {
            this.onSpeedingInfoReceived(lastData);
        }

    }

    public void onSpeedingInfoReceived(SpeedingData data) {

        if (data == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
            throw null;
        }
        boolean hasSpeedLimit = GeoMath.isDefined(data.overspeed);
        int warningLevel = SpeedLimitUtils.toWarningThreshold(this.preferences.getValue(PrefKey.SPEED_LIMIT_WARNING_LEVEL));
        boolean isSpeeding = hasSpeedLimit & warningLevel >= 0 & data.overspeed > (float)warningLevel;
        boolean wasLimitReached = this.wasSpeeding.get() & isSpeeding;
        this.hasSpeedLimit.set(hasSpeedLimit);
        SpeedLimitInfo info = new SpeedLimitInfo(data.speedLimit, hasSpeedLimit, isSpeeding, data.overspeed);
        Iterator iterator = this.presenters.iterator();

        while(iterator.hasNext()) {
            MapOverlayViewModel presenter = (MapOverlayViewModel)iterator.next();
            presenter.emitSpeedLimit(info);
        }

        this.wasSpeeding.set(isSpeeding);
        if (wasLimitReached) {
            iterator = this.presenters.iterator();

            while(iterator.hasNext()) {
                MapOverlayViewModel presenter = (MapOverlayViewModel)iterator.next();
                presenter.notifySpeeding();
            }
        }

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
            int result = (info != null ? info.hashCode() : 0) * 31;
            int notify = this.notifySpeeding ? 1 : 0;
            return result + (notify != 0 ? 1 : notify);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder().append("DataSnapshot(speedLimitInfo=").append(this.speedLimitInfo).append(", ");
            builder.append("notifySpeeding=").append(this.notifySpeeding).append(")");
            return builder.toString();
        }
    }
}
