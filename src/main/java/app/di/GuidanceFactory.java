package app.di;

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
import app.util.ViewUtils;

/**
 * Assembles the ViewTileSetSource from nine inputs, all kept as sources and read only in get().
 */
public final class GuidanceFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<SectionRouteController>			tileLoaderProvider;

	public final r.a.a<SpanCalculator>			locationProviderProvider;

	public final r.a.a<TileSetMarker>					guidanceQueueProvider;

	public final r.a.a<TileSetFlag>					guidanceStoreProvider;

	public final r.a.a<PlaceFilter>				placeFilterProvider;

	public final r.a.a<Notifier>						routeHelperProvider;

	public final r.a.a<RadialTileIdsSupplierApi>					placeSourceProvider;

	public final r.a.a<MapPresenterMarker>				reportUploaderProvider;

	public final r.a.a<TileRefreshListener>			trafficAlertsProvider;

	public GuidanceFactory( AppModule module, r.a.a<SectionRouteController> tileLoaderProvider,
							r.a.a<SpanCalculator> locationProviderProvider,
							r.a.a<TileSetMarker> guidanceQueueProvider,
							r.a.a<TileSetFlag> guidanceStoreProvider,
							r.a.a<PlaceFilter> placeFilterProvider, r.a.a<Notifier> routeHelperProvider,
							r.a.a<RadialTileIdsSupplierApi> placeSourceProvider,
							r.a.a<MapPresenterMarker> reportUploaderProvider,
							r.a.a<TileRefreshListener> trafficAlertsProvider ) {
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
		// The argument order follows the parameters of createViewTileSetSource. Sources are read
		// left to right on each call, so two get() calls share an instance only if a source itself
		// returns the same one. When adding an input, update the constructor, the field and this
		// list together.
		ViewTileSetSource source = module.createViewTileSetSource( tileLoaderProvider.get(),
						locationProviderProvider.get(), guidanceQueueProvider.get(),
						guidanceStoreProvider.get(), placeFilterProvider.get(),
						routeHelperProvider.get(), placeSourceProvider.get(), reportUploaderProvider.get(),
						trafficAlertsProvider.get() );
		// A null tile set source is checked before it is returned.
		ViewUtils.checkNotNull( source, "Cannot return null from a non-@Nullable @Provides method" );
		return source;
	}

}
