package app.di;

import app.map.tiles.request.RouteTileCallback;
import app.snap.api.SnapCallback;
import app.ui2.LocationTracker;
import app.util.ViewUtils;

public final class TripStoreFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<RouteTileCallback>		mapOverlayFactoryProvider;

	public final r.a.a<SnapCallback>			poiRepositoryProvider;

	public TripStoreFactory( AppModule module, r.a.a<RouteTileCallback> mapOverlayFactoryProvider,
							 r.a.a<SnapCallback> poiRepositoryProvider ) {
		this.module = module;
		this.mapOverlayFactoryProvider = mapOverlayFactoryProvider;
		this.poiRepositoryProvider = poiRepositoryProvider;
	}

	@Override
	public Object get() {
		// Passes the route tile callback and the snap callback, read in that order on each call,
		// to createLiveRouteController. The result is typed as LocationTracker.
		LocationTracker tracker = module.createLiveRouteController( mapOverlayFactoryProvider.get(), poiRepositoryProvider.get() );
		ViewUtils.checkNotNull( tracker, "Cannot return null from a non-@Nullable @Provides method" );
		return tracker;
	}

}
