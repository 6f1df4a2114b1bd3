/*
 * Supplies a ViewTileSetSource built by AppModule.createRouteOverviewCalculator from nine sources,
 * all read on every get() call. The factory keeps only the module and the sources, stores no
 * result, and rejects a null one. Two of its inputs are types that sibling factories build:
 * SpanCalculator from LocationProviderFactory and RadialTileIdsSupplierApi from
 * PlaceSourceFactory.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.manager.SectionRouteController;
import app.map.render.MapPresenterMarker;
import app.map.span.SpanCalculator;
import app.map.tiles.request.TileRefreshListener;
import app.map.tiles.request.sets.TileSetFlag;
import app.map.tiles.request.sets.TileSetMarker;
import app.map.tiles.request.sets.ViewTileSetSource;
import app.tiles.radial.provider.PlaceFilter;
import app.tiles.radial.provider.RadialTileIdsSupplierApi;
import app.ui.balloon.contract.Notifier;

public final class GuidanceFactory implements dagger.internal.Factory {

	public final AppModule module;

	/**
	 * Field names do not follow the types they carry; this one fills the first argument of
	 * createRouteOverviewCalculator.
	 */
	public final Provider<SectionRouteController>			tileLoaderProvider;

	public final Provider<SpanCalculator>			locationProviderProvider;

	/**
	 * Third argument; the next field fills the fourth.
	 */
	public final Provider<TileSetMarker>					guidanceQueueProvider;

	public final Provider<TileSetFlag>					guidanceStoreProvider;

	/**
	 * Fifth argument, and the only field in this class whose name matches its type.
	 */
	public final Provider<PlaceFilter>				placeFilterProvider;

	public final Provider<Notifier>						routeHelperProvider;

	public final Provider<RadialTileIdsSupplierApi>					placeSourceProvider;

	public final Provider<MapPresenterMarker>				reportUploaderProvider;

	/**
	 * Ninth and last argument; MapSessionFactory also takes a TileRefreshListener source.
	 */
	public final Provider<TileRefreshListener>			trafficAlertsProvider;

	public GuidanceFactory( AppModule module, Provider<SectionRouteController> tileLoaderProvider,
							Provider<SpanCalculator> locationProviderProvider,
							Provider<TileSetMarker> guidanceQueueProvider,
							Provider<TileSetFlag> guidanceStoreProvider,
							Provider<PlaceFilter> placeFilterProvider, Provider<Notifier> routeHelperProvider,
							Provider<RadialTileIdsSupplierApi> placeSourceProvider,
							Provider<MapPresenterMarker> reportUploaderProvider,
							Provider<TileRefreshListener> trafficAlertsProvider ) {
		// Stores the nine sources without reading any, so no dependency is obtained until get()
		// runs.
		this.module = module;
		this.tileLoaderProvider = tileLoaderProvider;
		this.locationProviderProvider = locationProviderProvider;
		this.guidanceQueueProvider = guidanceQueueProvider;
		this.guidanceStoreProvider = guidanceStoreProvider;
		this.placeFilterProvider = placeFilterProvider;
		this.routeHelperProvider = routeHelperProvider;
		this.placeSourceProvider = placeSourceProvider;
		this.reportUploaderProvider = reportUploaderProvider;
		this.trafficAlertsProvider = trafficAlertsProvider;
	}

	@Override
	public Object get() {
		// The argument order follows the parameters of createRouteOverviewCalculator. Sources are read
		// left to right on each call, so two get() calls share an instance only if a source itself
		// returns the same one. When adding an input, update the constructor, the field and this
		// list together.
		ViewTileSetSource source = module.createRouteOverviewCalculator( tileLoaderProvider.get(),
						locationProviderProvider.get(), guidanceQueueProvider.get(),
						guidanceStoreProvider.get(), placeFilterProvider.get(),
						routeHelperProvider.get(), placeSourceProvider.get(), reportUploaderProvider.get(),
						trafficAlertsProvider.get() );
		// A null result from the module becomes a NullPointerException with this message.
		Preconditions.checkNotNull( source, "Cannot return null from a non-@Nullable @Provides method" );
		return source;
	}

}
