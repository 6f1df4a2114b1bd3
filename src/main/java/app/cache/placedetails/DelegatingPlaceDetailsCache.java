package app.cache.placedetails;

import app.model2.Place;
import app.model2.ParkingSpot;
import app.core.service.ResourceCache;
import game.response.messages.PlaceDetailsResponse;
import app.request.DescriptorRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards detail loads to a cache set later; loads requested before then are queued and replayed
 * once the cache arrives.
 */
public final class DelegatingPlaceDetailsCache implements IDelegatingPlaceDetailsCache {

    /**
     * Provides a method to update the details of a given place.
     *
     * @param key place descriptor
     * @return the result of the delegate cache, or false if
     * {@link #setPlaceDetailsCache(PlaceDetailsCache)}
     * was not called yet (the update is then deferred)
     */
    public boolean updatePlaceDetails(final Place key, final ResourceCache.Callback<ParkingSpot> listener) {
        // A null key or listener is rejected with an exception and is never queued.
        if (key == null) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            throw null;
        }
        if (listener == null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            throw null;
        }
        // Read once, so the null check and the load below use the same cache.
        ResourceCache<ParkingSpot, Place, PlaceDetailsResponse, DescriptorRequest> cache = placeDetailsCache;
        if (cache == null) {

            class PendingUpdate extends Lambda<Unit> implements Function0<Unit> {

                PendingUpdate() {
                    super(0);
                }

                @Override
                public Unit invoke() {
                    // Replays the whole call, which then reaches the cache. Its result is dropped.
                    updatePlaceDetails(key, listener);
                    return Unit.INSTANCE;
                }

            }
            pendingUpdates.add(new PendingUpdate());
            // False tells the caller the load was deferred rather than started.
            return false;

        }
        return cache.load(key, listener);

    }

    /**
     * Invoked to set actual place details cache that will be used to obtain details
     * of {@link Place}; runs the deferred updates.
     *
     * @param placeDetailsCache new place details cache
     */
    public void setPlaceDetailsCache(final PlaceDetailsCache placeDetailsCache) {
        // Set before replaying, so the replayed calls reach the cache instead of queuing again.
        this.placeDetailsCache = placeDetailsCache;
        for (final Function0<Unit> pendingUpdate : pendingUpdates) {
            pendingUpdate.invoke();
        }
        // Cleared only after all replays, so each deferred load runs once.
        pendingUpdates.clear();
    }

    public PlaceDetailsCache placeDetailsCache;
    public final List<Function0<Unit>> pendingUpdates = new ArrayList<>();
}
