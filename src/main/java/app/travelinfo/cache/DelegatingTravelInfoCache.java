package app.travelinfo.cache;

import app.client.jobs.RouteInfoJob;
import app.model2.FavoriteLocation;
import app.client.net.protocol.response.RouteInfoResponse;
import app.client.services.core.TravelInfoCache;
import app.client.ui.utils.jobs.ValidatedJobStateListener;
import app.client.utils.WeakHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingTravelInfoCache implements IDelegatingTravelInfoCache {
    public final WeakHashSet<Function0<Unit>> pendingUpdates = new WeakHashSet<>();
    public TravelInfoCache travelInfoCache;
    
    public DelegatingTravelInfoCache() {
        super();
    }
    
    public TravelInfoCache.TravelInfo updateTravelInfo(final FavoriteLocation location, final boolean mayThrottle,
            final int mode, final ValidatedJobStateListener<RouteInfoResponse, RouteInfoJob> listener) {
        TravelInfoCache cache = travelInfoCache;
        if (cache == null) {
            // no cache yet: keep the request so it can be repeated later
            pendingUpdates.add(() -> {
                updateTravelInfo(location, mayThrottle, mode, listener);
                return Unit.INSTANCE;
            });
            return TravelInfoCache.INVALID_INFO;
        }
        TravelInfoCache.TravelInfo info = cache.updateTravelInfo(location, mayThrottle, mode, listener);
        if (info == null) {
            info = TravelInfoCache.INVALID_INFO;
        }
        return info;
    }
}
