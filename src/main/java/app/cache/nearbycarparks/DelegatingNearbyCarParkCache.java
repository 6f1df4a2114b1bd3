package app.cache.nearbycarparks;

import com.welrira.services.NearbyCarParks;

import app.model2.FavoriteLocation;
import app.core.service.NearbyCarParksLoader;
import app.core.service.ResourceCache;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards updates to a loader set later; calls made before then are queued and replayed once the
 * loader arrives.
 */
public final class DelegatingNearbyCarParkCache implements IDelegatingNearbyCarParkCache {

    /**
     * Provides a method to update the nearby car parks information at a given location.
     *
     * @param key location
     * @return the result of the delegate cache, or false if
     * {@link #setNearbyCarParksCache(NearbyCarParksLoader)}
     * was not called yet (the update is then deferred)
     */
    public boolean updateNearbyCarParks(final FavoriteLocation key, final ResourceCache.Callback<NearbyCarParks> listener) {
        // A null key or listener is rejected with an exception and is never queued.
        if (key == null) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            throw null;
        }
        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        // Read once, so the null check and the call below use the same loader.
        NearbyCarParksLoader cache = nearbyCarParksCache;
        if (cache == null) {

            class PendingUpdate extends Lambda<Unit> implements Function0<Unit> {

                PendingUpdate() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    // Replays the whole call, which then reaches the loader. Its result is
                    // dropped.
                    updateNearbyCarParks(key, listener);
                    return Unit.INSTANCE;
                }

            }
            pendingUpdates.add(new PendingUpdate());
            // False tells the caller the update was deferred rather than run.
            return false;

        }
        return cache.fetchCarParks(key, listener);

    }

    /**
     * Invoked to set the actual nearby car parks cache; runs the deferred updates.
     *
     * @param nearbyCarParksCache new nearby car parks cache
     */
    public void setNearbyCarParksCache(final NearbyCarParksLoader nearbyCarParksCache) {
        // Set before replaying, so the replayed calls reach the loader instead of queuing again.
        this.nearbyCarParksCache = nearbyCarParksCache;
        for (Function0<Unit> pendingUpdate : pendingUpdates) {
            pendingUpdate.invoke();
        }
        // Cleared only after all replays, so each deferred update runs once.
        pendingUpdates.clear();
    }

    public final List<Function0<Unit>> pendingUpdates = new ArrayList<>();
    public NearbyCarParksLoader nearbyCarParksCache;
}
