package app.travelinfo.cache;

import app.client.jobs.RouteInfoJob;
import app.model2.FavoriteLocation;
import app.client.net.protocol.response.RouteInfoResponse;
import app.client.services.core.TravelInfoCache;
import app.client.ui.utils.jobs.ValidatedJobStateListener;
import app.client.utils.WeakHashSet;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Metadata(d1 = "\0N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0018\u0010\r\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0007\u001a\u00020\bH\u0016J4\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u00172\u0012\u0010\u0018\u001a\u000e\u0012\u0004\u0012\u00020\u001a\u0012\u0004\u0012\u00020\u001b0\u0019H\u0016R\u001a\u0010\u0003\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00060\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\f\u00a8\u0006\u001c", d2 = {"Lcom/welrira/services/core/travel_info/DelegatingTravelInfoCache;", "Lcom/welrira/services/core/travel_info/IDelegatingTravelInfoCache;", "()V", "pendingUpdates", "Lcom/welrira/utils/WeakHashSet;", "Lkotlin/Function0;", "", "travelInfoCache", "Lcom/welrira/services/core/TravelInfoCache;", "getTravelInfoCache", "()Lcom/welrira/services/core/TravelInfoCache;", "setTravelInfoCache", "(Lcom/welrira/services/core/TravelInfoCache;)V", "initialize", "jobExecutor", "Lcom/welrira/ui/utils/jobs/JobExecutor;", "updateTravelInfo", "Lcom/welrira/services/core/TravelInfoCache$TravelInfo;", "location", "Lcom/welrira/net/protocol/objects/FavoriteLocation;", "mayThrottle", "", "mode", "", "listener", "Lcom/welrira/ui/utils/jobs/ValidatedJobStateListener;", "Lcom/welrira/net/protocol/response/RouteInfoResponse;", "Lcom/welrira/jobs/RouteInfoJob;", "appAndroidCommon_mainRelease"}, mv = {1, 1, 15})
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
