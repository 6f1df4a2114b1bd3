/*
 * Supplies the LocationTracker that AppModule.createLiveRouteController builds from a
 * RouteTileCallback and a SnapCallback, read in that order on each get() call; MapSessionFactory
 * takes this type as its thirty-first input.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.map.tiles.request.RouteTileCallback;
import app.snap.api.SnapCallback;
import app.ui2.LocationTracker;

public final class TripStoreFactory implements dagger.internal.Factory {

	public final AppModule module;

	public final Provider<RouteTileCallback>		mapOverlayFactoryProvider;

	public final Provider<SnapCallback>			poiRepositoryProvider;

	public TripStoreFactory( AppModule module, Provider<RouteTileCallback> mapOverlayFactoryProvider,
							 Provider<SnapCallback> poiRepositoryProvider ) {
		this.module = module;
		this.mapOverlayFactoryProvider = mapOverlayFactoryProvider;
		this.poiRepositoryProvider = poiRepositoryProvider;
	}

	@Override
	public Object get() {
		LocationTracker tracker = module.createLiveRouteController( mapOverlayFactoryProvider.get(), poiRepositoryProvider.get() );
		// A null LocationTracker from the module throws NullPointerException here instead of
		// reaching callers.
		Preconditions.checkNotNull( tracker, "Cannot return null from a non-@Nullable @Provides method" );
		return tracker;
	}

}
