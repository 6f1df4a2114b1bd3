/*
 * Forwards travel route requests to a RouteCache that may be supplied later. Until
 * setTravelInfoCache is called, each get stores a replay of itself and returns EMPTY_RESULT.
 * Setting the cache replays those requests in arrival order, then clears them. A null route from
 * the cache is also turned into EMPTY_RESULT, so callers get EMPTY_RESULT rather than null.
 */
package app.travelinfo.cache;

import app.core.service.RouteCache;
import app.job.ActiveResultListener;
import app.model2.FavoriteLocation;
import app.request.RouteRequest2;
import game.response.messages.RouteResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingTravelInfoCache implements IDelegatingTravelInfoCache {
    /**
     * Replays of requests made before a cache was set, kept in arrival order.
     */
    public final List<Function0<Unit>> pendingUpdates = new ArrayList<>();
    public RouteCache travelInfoCache;
    
    public DelegatingTravelInfoCache() {
        super();
    }
    
    public RouteCache.RouteResult get(final FavoriteLocation location, final boolean mayThrottle,
            final int mode, final ActiveResultListener<RouteResponse, RouteRequest2> listener) {
        RouteCache cache = travelInfoCache;
        if (cache == null) {
            // no cache yet: keep the request so it can be repeated later
            pendingUpdates.add(() -> {
                get(location, mayThrottle, mode, listener);
                return Unit.INSTANCE;
            });
            return RouteCache.EMPTY_RESULT;
        }
        RouteCache.RouteResult info = cache.getRoute(location, mayThrottle, mode, listener);
        if (info == null) {
            info = RouteCache.EMPTY_RESULT;
        }
        return info;
    }

    /**
     * Sets the cache that computes the travel times and repeats the requests kept until then.
     */
    public void setTravelInfoCache(RouteCache travelInfoCache) {
        // Assigned before replaying, so each replayed get finds the cache and does not queue
        // itself again.
        this.travelInfoCache = travelInfoCache;
        for (Function0<Unit> pendingUpdate : pendingUpdates) {
            pendingUpdate.invoke();
        }
        // Cleared only after the loop; the return values of the replayed calls are dropped.
        pendingUpdates.clear();
    }
}
