package app.location.speeding;

import kotlin.Metadata;

import app.planner.listener.RouteListener;

@Metadata(d1 = "\0*\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002:\u0001\u000fJ\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH&J\u0010\u0010\u000b\u001a\u00020\b2\u0006\u0010\f\u001a\u00020\rH&J\b\u0010\u000e\u001a\u00020\bH&R\u001a\u0010\u0003\u001a\n\u0012\u0006\u0012\u0004\u0018\u00018\u00000\u0004X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0010", d2 = {"Lcom/welrira/services/location/speeding/ISpeedingInfoSupplier;", "T", "Lcom/welrira/ui/event/LocationListener;", "lastSegment", "Ljava/util/concurrent/atomic/AtomicReference;", "getLastSegment", "()Ljava/util/concurrent/atomic/AtomicReference;", "initializeWith", "", "mapSkin", "Lcom/welrira/datamodel/maps/compact/MapDisplaySkin;", "registerReceiver", "receiver", "Lcom/welrira/services/location/speeding/ISpeedingInfoSupplier$ISpeedingInfoReceiver;", "release", "ISpeedingInfoReceiver", "welriraAndroidCommon_tmobileNaviRelease"}, mv = {1, 1, 15})
public interface SpeedingInfoSupplier<T> extends RouteListener {
    public interface SpeedLimitListener {
    }
}
