package app.di;

import android.content.Context;
import android.content.res.Resources;

import app.audio.SoundController;
import app.backlight.BacklightManagerBase;
import app.billing.market.MarketServiceMarker;
import app.callbacks.Marker;
import app.core.service.ServiceMarker;
import app.floating.FloatingIcon;
import app.gps.GpsLocationManager;
import app.gps.download.DownloadQueue;
import app.graphics.DrawableFactory;
import app.graphics.ViewStateHolder;
import app.job.JobExecutor;
import app.manager.SectionRouteController;
import app.map.listeners.MapHost;
import app.map.listeners.MapMarker;
import app.map.listeners.MapOverlay;
import app.map.panel.ButtonsVisibleState;
import app.map.panel.CompassState;
import app.map.panel.DelegatingListener;
import app.map.panel.MapLocationModel;
import app.map.panel.SelectionState;
import app.map.panel.ToggleableState;
import app.map.panel.TripProgress;
import app.map.panel.DistanceAlertPresenter;
import app.map.panel.RoutePresenter;
import app.map.render.BaseMapPresenter;
import app.map.speed.contract.SpeedOverlayTheme;
import app.map.tiles.request.RouteController;
import app.map.tiles.request.TileListener;
import app.map.tiles.request.TileRefreshListener;
import app.map.tiles.request.TileRequestController;
import app.map.zoom.ZoomModel;
import app.preferences.DefaultPreferences;
import app.snap.api.SnapCallback;
import app.tiles.radial.provider.IncidentSource;
import app.tiles.radial.provider.InitialLocationManager;
import app.ui2.AbstractMapController;
import app.ui2.LocationTracker;
import app.ui2.MarkerListener;
import app.ui2.NavigationAlerts;
import app.ui2.PoiLabelUpdater;
import app.ui2.TouchTimeoutController;
import app.analytics.LicenseChecker;
import app.route.snap.SnapController;
import app.util.ViewUtils;
import app.util.WeakListenerProxy;
import app.map.span.SpanCalculator;
import app.map.tiles.request.sets.ViewTileSetSource;

/**
 * Builds the map controller by handing every stored dependency to AppModule.createMapController.
 * The factory holds only the sources. It creates nothing itself and keeps no result between calls.
 */
public final class MapSessionFactory implements p.c.c {

	public final AppModule									module;

	/**
	 * Field names do not describe the types they carry. When editing, match each field to its
	 * createMapController parameter by type and position, not by name.
	 */
	public final r.a.a<JobExecutor>						profileStoreProvider;

	public final r.a.a<Context>							contextProvider;

	public final r.a.a<Resources>							resourcesProvider;

	public final r.a.a<DefaultPreferences>				networkClientProvider;

	public final r.a.a<ServiceMarker>		navigationStateProvider;

	public final r.a.a<DrawableFactory>					mapEngineProvider;

	public final r.a.a<InitialLocationManager>					trafficSourceProvider;

	public final r.a.a<SectionRouteController>						tileLoaderProvider;

	public final r.a.a<RouteController>					mapLayerProvider;

	public final r.a.a<TileRequestController>				markerLayerProvider;

	public final r.a.a<ViewStateHolder>					accountManagerProvider;

	public final r.a.a<DelegatingListener>				alertControllerProvider;

	public final r.a.a<BaseMapPresenter>						reportBuilderProvider;

	public final r.a.a<ZoomModel>			gestureListenerProvider;

	public final r.a.a<SelectionState>		zoomControllerProvider;

	public final r.a.a<ToggleableState>		compassControllerProvider;

	public final r.a.a<CompassState>			positionTrackerProvider;

	public final r.a.a<MapLocationModel>			gpsControllerProvider;

	public final r.a.a<PoiLabelUpdater>			searchHistoryProvider;

	public final r.a.a<SnapCallback>			poiRepositoryProvider;

	public final r.a.a<SnapController>			poiIndexProvider;

	public final r.a.a<ButtonsVisibleState>			routeOverlayProvider;

	public final r.a.a<TouchTimeoutController>			favoritesStoreProvider;

	public final r.a.a<MapHost>	reminderSchedulerProvider;

	public final r.a.a<MapOverlay>	reminderNotifierProvider;

	public final r.a.a<WeakListenerProxy>					preferenceStoreProvider;

	public final r.a.a<DownloadQueue>						downloadQueueProvider;

	public final r.a.a<GpsLocationManager>				downloadManagerProvider;

	public final r.a.a<SoundController>						httpClientProvider;

	public final r.a.a<BacklightManagerBase>						analyticsTrackerProvider;

	public final r.a.a<LocationTracker>		tripStoreProvider;

	public final r.a.a<Marker>					imageLoaderProvider;

	public final r.a.a<FloatingIcon>					appConfigProvider;

	public final r.a.a<TileListener>						voiceGuideProvider;

	public final r.a.a<TileRefreshListener>			trafficAlertsProvider;

	public final r.a.a<IncidentSource>		incidentSourceProvider;

	public final r.a.a<MarketServiceMarker>					searchResultsProvider;

	public final r.a.a<MapMarker>				reminderBuilderProvider;

	public final r.a.a<ViewTileSetSource>			routeGuidanceProvider;

	public final r.a.a<SpanCalculator>				locationProviderProvider;

	public final r.a.a<LicenseChecker>					licenseCheckerProvider;

	public final r.a.a<TripProgress>		mapCameraProvider;

	public final r.a.a<DistanceAlertPresenter>					distanceAlertPresenterProvider;

	public final r.a.a<NavigationAlerts>			userProfileProvider;

	public final r.a.a<RoutePresenter>					tripSummaryProvider;

	public final r.a.a<SpeedOverlayTheme>					weatherSourceProvider;

	public final r.a.a<MarkerListener>					bookmarkStoreProvider;

	/**
	 * Parameter order here is the contract with whoever constructs this factory. Adding or
	 * reordering a dependency means changing this list, the matching field, the assignment below
	 * and the argument list in get() together. Every field is final and typed, so a missed
	 * assignment or a wrong type fails to compile. Only the order the callers use has to be kept
	 * by hand.
	 */
	public MapSessionFactory( AppModule module, r.a.a<JobExecutor> profileStoreProvider, r.a.a<Context> contextProvider,
							  r.a.a<Resources> resourcesProvider, r.a.a<DefaultPreferences> networkClientProvider,
							  r.a.a<ServiceMarker> navigationStateProvider, r.a.a<DrawableFactory> mapEngineProvider,
							  r.a.a<InitialLocationManager> trafficSourceProvider,
							  r.a.a<SectionRouteController> tileLoaderProvider, r.a.a<RouteController> mapLayerProvider,
							  r.a.a<TileRequestController> markerLayerProvider, r.a.a<ViewStateHolder> accountManagerProvider,
							  r.a.a<DelegatingListener> alertControllerProvider,
							  r.a.a<BaseMapPresenter> reportBuilderProvider,
							  r.a.a<ZoomModel> gestureListenerProvider,
							  r.a.a<SelectionState> zoomControllerProvider, r.a.a<ToggleableState> compassControllerProvider,
							  r.a.a<CompassState> positionTrackerProvider, r.a.a<MapLocationModel> gpsControllerProvider,
							  r.a.a<PoiLabelUpdater> searchHistoryProvider, r.a.a<SnapCallback> poiRepositoryProvider,
							  r.a.a<SnapController> poiIndexProvider, r.a.a<ButtonsVisibleState> routeOverlayProvider,
							  r.a.a<TouchTimeoutController> favoritesStoreProvider,
							  r.a.a<MapHost> reminderSchedulerProvider, r.a.a<MapOverlay> reminderNotifierProvider,
							  r.a.a<WeakListenerProxy> preferenceStoreProvider, r.a.a<DownloadQueue> downloadQueueProvider,
							  r.a.a<GpsLocationManager> downloadManagerProvider, r.a.a<SoundController> httpClientProvider,
							  r.a.a<BacklightManagerBase> analyticsTrackerProvider, r.a.a<LocationTracker> tripStoreProvider,
							  r.a.a<Marker> imageLoaderProvider, r.a.a<FloatingIcon> appConfigProvider,
							  r.a.a<TileListener> voiceGuideProvider, r.a.a<TileRefreshListener> trafficAlertsProvider,
							  r.a.a<IncidentSource> incidentSourceProvider, r.a.a<MarketServiceMarker> searchResultsProvider,
							  r.a.a<MapMarker> reminderBuilderProvider, r.a.a<ViewTileSetSource> routeGuidanceProvider,
							  r.a.a<SpanCalculator> locationProviderProvider, r.a.a<LicenseChecker> licenseCheckerProvider,
							  r.a.a<TripProgress> mapCameraProvider, r.a.a<DistanceAlertPresenter> distanceAlertPresenterProvider,
							  r.a.a<NavigationAlerts> userProfileProvider,
							  r.a.a<RoutePresenter> tripSummaryProvider,
							  r.a.a<SpeedOverlayTheme> weatherSourceProvider,
							  r.a.a<MarkerListener> bookmarkStoreProvider ) {
		// Assignment only. No source is read during construction, so building this factory
		// triggers no dependency.
		this.module = module;
		this.profileStoreProvider = profileStoreProvider;
		this.contextProvider = contextProvider;
		this.resourcesProvider = resourcesProvider;
		this.networkClientProvider = networkClientProvider;
		this.navigationStateProvider = navigationStateProvider;
		this.mapEngineProvider = mapEngineProvider;
		this.trafficSourceProvider = trafficSourceProvider;
		this.tileLoaderProvider = tileLoaderProvider;
		this.mapLayerProvider = mapLayerProvider;
		this.markerLayerProvider = markerLayerProvider;
		this.accountManagerProvider = accountManagerProvider;
		this.alertControllerProvider = alertControllerProvider;
		this.reportBuilderProvider = reportBuilderProvider;
		this.gestureListenerProvider = gestureListenerProvider;
		this.zoomControllerProvider = zoomControllerProvider;
		this.compassControllerProvider = compassControllerProvider;
		this.positionTrackerProvider = positionTrackerProvider;
		this.gpsControllerProvider = gpsControllerProvider;
		this.searchHistoryProvider = searchHistoryProvider;
		this.poiRepositoryProvider = poiRepositoryProvider;
		this.poiIndexProvider = poiIndexProvider;
		this.routeOverlayProvider = routeOverlayProvider;
		this.favoritesStoreProvider = favoritesStoreProvider;
		this.reminderSchedulerProvider = reminderSchedulerProvider;
		this.reminderNotifierProvider = reminderNotifierProvider;
		this.preferenceStoreProvider = preferenceStoreProvider;
		this.downloadQueueProvider = downloadQueueProvider;
		this.downloadManagerProvider = downloadManagerProvider;
		this.httpClientProvider = httpClientProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
		this.tripStoreProvider = tripStoreProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.appConfigProvider = appConfigProvider;
		this.voiceGuideProvider = voiceGuideProvider;
		this.trafficAlertsProvider = trafficAlertsProvider;
		this.incidentSourceProvider = incidentSourceProvider;
		this.searchResultsProvider = searchResultsProvider;
		this.reminderBuilderProvider = reminderBuilderProvider;
		this.routeGuidanceProvider = routeGuidanceProvider;
		this.locationProviderProvider = locationProviderProvider;
		this.licenseCheckerProvider = licenseCheckerProvider;
		this.mapCameraProvider = mapCameraProvider;
		this.distanceAlertPresenterProvider = distanceAlertPresenterProvider;
		this.userProfileProvider = userProfileProvider;
		this.tripSummaryProvider = tripSummaryProvider;
		this.weatherSourceProvider = weatherSourceProvider;
		this.bookmarkStoreProvider = bookmarkStoreProvider;
	}

	@Override
	public Object get() {
		// Every source's get() runs on each call, left to right in argument order. Any side
		// effects of obtaining a dependency happen in that order. The argument list must line up
		// one to one with createMapController's parameters.
		AbstractMapController controller = module.createMapController( profileStoreProvider.get(), contextProvider.get(),
				resourcesProvider.get(), networkClientProvider.get(), navigationStateProvider.get(), mapEngineProvider.get(),
				trafficSourceProvider.get(), tileLoaderProvider.get(), mapLayerProvider.get(), markerLayerProvider.get(),
				accountManagerProvider.get(), alertControllerProvider.get(), reportBuilderProvider.get(),
				gestureListenerProvider.get(), zoomControllerProvider.get(), compassControllerProvider.get(), positionTrackerProvider.get(),
				gpsControllerProvider.get(), searchHistoryProvider.get(), poiRepositoryProvider.get(), poiIndexProvider.get(),
				routeOverlayProvider.get(), favoritesStoreProvider.get(), reminderSchedulerProvider.get(),
				reminderNotifierProvider.get(), preferenceStoreProvider.get(), downloadQueueProvider.get(),
				downloadManagerProvider.get(), httpClientProvider.get(), analyticsTrackerProvider.get(),
				tripStoreProvider.get(), imageLoaderProvider.get(), appConfigProvider.get(), voiceGuideProvider.get(),
				trafficAlertsProvider.get(), incidentSourceProvider.get(), searchResultsProvider.get(),
				reminderBuilderProvider.get(), routeGuidanceProvider.get(), locationProviderProvider.get(),
				licenseCheckerProvider.get(), mapCameraProvider.get(), distanceAlertPresenterProvider.get(),
				userProfileProvider.get(), tripSummaryProvider.get(), weatherSourceProvider.get(), bookmarkStoreProvider.get() );
		// A null controller is checked here rather than being passed on to the caller.
		ViewUtils.checkNotNull( controller, "Cannot return null from a non-@Nullable @Provides method" );
		return controller;
	}

}
